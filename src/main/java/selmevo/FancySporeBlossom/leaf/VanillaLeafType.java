/*
 * Maps each vanilla leaf item to a slice of one shared leaf texture range, given by a start offset
 * and a length. It also looks types up by item, returning null when none matches, or by string id,
 * falling back to OAK.
 */
package selmevo.FancySporeBlossom.leaf;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum VanillaLeafType {
	OAK("oak", Items.OAK_LEAVES, 0, 6),
	SPRUCE("spruce", Items.SPRUCE_LEAVES, 6, 2),
	BIRCH("birch", Items.BIRCH_LEAVES, 8, 6),
	JUNGLE("jungle", Items.JUNGLE_LEAVES, 14, 3),
	ACACIA("acacia", Items.ACACIA_LEAVES, 17, 2),
	DARK_OAK("dark_oak", Items.DARK_OAK_LEAVES, 0, 6), // same as OAK
	MANGROVE("mangrove", Items.MANGROVE_LEAVES, 19, 6),
	AZALEA("azalea", Items.AZALEA_LEAVES, 25, 6),
	FLOWERING_AZALEA("flowering_azalea", Items.FLOWERING_AZALEA_LEAVES, 25, 6), // same as AZALEA
	CHERRY("cherry", Items.CHERRY_LEAVES, 31, 12);

	public static final VanillaLeafType DEFAULT = OAK;
	/**
	 * Length of the whole shared range: CHERRY has the highest slice, starting at 31 with 12
	 * textures, so its last index is 42 and 31 + 12 = 43; DARK_OAK and FLOWERING_AZALEA reuse the
	 * OAK and AZALEA slices.
	 */
	public static final int TEXTURE_COUNT = 43;

	private final String id;
	private final Item item;
	private final int textureOffset;
	private final int textureCount;

	VanillaLeafType(String id, Item item, int textureOffset, int textureCount) {
		this.id = id;
		this.item = item;
		this.textureOffset = textureOffset;
		this.textureCount = textureCount;
	}


	// getters

	public String id() {
		return id;
	}

	public Item item() {
		return item;
	}

	public int textureOffset() {
		return textureOffset;
	}

	public int textureCount() {
		return textureCount;
	}

	public String translationKey() {
		return item.getDescriptionId();
	}


	// search

	public static VanillaLeafType byItem(Item item) {
		// Items are compared by reference, and a miss returns null rather than DEFAULT.
		return Arrays.stream(values())
				.filter(type -> type.item == item)
				.findFirst()
				.orElse(null);
	}

	public static VanillaLeafType byId(String id) {
		if (id == null || id.isEmpty()) {
			return DEFAULT;
		}
		// Locale.ROOT keeps lowercasing independent of the system locale; unknown ids fall back to
		// DEFAULT like null or empty ones, so "Birch" gives BIRCH and "maple" gives OAK.
		String normalized = id.toLowerCase(Locale.ROOT);
		return Arrays.stream(values())
				.filter(type -> type.id.equals(normalized))
				.findFirst()
				.orElse(DEFAULT);
	}
}
