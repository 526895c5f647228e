// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.PartDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    private final PartPose partPose;

    PartDefinition(PartPose partPose) {
        this.partPose = partPose;
    }

    /**
     * Ignores the cube list; the real method keeps the cubes for baking.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(partPose);
        this.children.put(name, child);
        return child;
    }

    public ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        this.children.forEach((name, child) -> parts.put(name, child.bake()));
        return new ModelPart(parts, this.partPose);
    }
}
