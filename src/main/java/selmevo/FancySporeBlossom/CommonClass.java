/*
 * Provides a common init hook and builds resource locations in the mod's namespace from a path.
 */
package selmevo.FancySporeBlossom;

import net.minecraft.resources.ResourceLocation;

public class CommonClass {
    // Common mod init.
    public static void init() {

    }

    public static ResourceLocation getID(String path) {
        return ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, path);
    }
}
