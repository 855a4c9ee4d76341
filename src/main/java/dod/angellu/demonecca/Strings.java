/*
 * Constant names shared by the skin screens: asset subfolder prefixes ending in a slash, drawable
 * names for the two heart states, the pack file names and extension, and the store page that opens
 * when no app accepts the pack.
 */
package dod.angellu.demonecca;

public class Strings {

	public static final String BMP_WITH_ROSE = "ic_group_105_2_red";
	public static final String BMP_WITH_WHITE = "ic_group_105_white";
	public static final String MANIFEST = "manifest.json";
	public static final String SKINS = "skins.json";
	public static final String INSTALL_FOLDER = "angelochki";
	public static final String SUZUKI = "grand_vitara";
	public static final String PAPKA_INSTALL_SO_SLESHEM = "angelochki/";
	public static final String PAPKA_PREVIEW_SO_SLESHEM = "ctrelulyki/";
	public static final String IF_DB_EXIST = "IF_DB_EXIST";
	public static final String SSILKA_NA_MAINCRAFT = "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe";
	/**
	 * A Glide-readable prefix for APK assets; a subfolder prefix and a file name are appended to
	 * it.
	 */
	public static final String ASSET_FOLDER = "file:///android_asset/";
	public static final String MC_PACK = ".mcpack";
}
