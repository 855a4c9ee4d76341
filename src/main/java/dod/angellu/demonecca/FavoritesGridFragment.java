/*
 * Overrides the shows hook that SkinsGridFragment.refill calls for each row; a null heart value
 * throws here.
 */
package dod.angellu.demonecca;

/**
 * The favorites page: the skins grid for the rows whose heart is "true" only.
 */
public class FavoritesGridFragment extends SkinsGridFragment {

	@Override
	protected boolean shows(SkinsOfMineGame row) {
		return row.getHasRoseHeart().equals("true");
	}
}
