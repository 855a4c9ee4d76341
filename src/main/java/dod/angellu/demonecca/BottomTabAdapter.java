/*
 * Maps pager positions to new grid fragments and to titles from pagesName.
 */
package dod.angellu.demonecca;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the main screen: the skins grid, then the favorites grid, titled by pagesName.
 */
public class BottomTabAdapter extends FragmentPagerAdapter {

	private final String[] pagesName;

	public BottomTabAdapter(FragmentManager fragmentManager, String[] pagesName) {
		super(fragmentManager);
		this.pagesName = pagesName;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		// Every position other than 0 gets a favourites page.
		return position == 0 ? new SkinsGridFragment() : new FavoritesGridFragment();
	}

	@Override
	public int getCount() {
		// pagesName sets the page count, so it needs one title per page; with more than two
		// titles, the extra pages are favourites too.
		return pagesName.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pagesName[position];
	}
}
