// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: the damage type registry alone.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class RegistryAccess {
    private static final Pattern MESSAGE_ID = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]*)\"");

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registry) {
        if (!registry.equals(Registries.f_268580_)) {
            throw new IllegalStateException("Missing registry: " + registry);
        }
        Registry<DamageType> damageTypes = RegistryAccess::damageType;
        return (Registry<E>) damageTypes;
    }

    private static Holder.Reference<DamageType> damageType(ResourceKey<DamageType> key) {
        if (DamageTypes.VANILLA.contains(key)) {
            // Vanilla types use their key path as message id; the real ids come from data.
            return new Holder.Reference<>(key, new DamageType(key.location().getPath()));
        }
        String file = "/data/" + key.location().getNamespace() + "/damage_type/" + key.location().getPath() + ".json";
        try (InputStream in = RegistryAccess.class.getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Missing key in " + key.registryName() + ": " + key.location());
            }
            // Reads only message_id by regex; the real registry decodes the full file.
            Matcher matcher = MESSAGE_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new Holder.Reference<>(key, new DamageType(matcher.find() ? matcher.group(1) : ""));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
