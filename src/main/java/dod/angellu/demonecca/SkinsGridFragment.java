/*
 * Builds a two-column grid, makes one row slot for each file in the install folder and observes
 * each position's row in the database. Every change stores the row and rebuilds the cells through
 * refill, which keeps models and positions in step and lets a subclass's shows drop rows. Taps
 * come back through TouchListenerInterface as a cell index, which positions turns into a row
 * position.
 */
package dod.angellu.demonecca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The skins page: a cell for each row of the database, following the table's changes. A tap on a
 * cell opens the skin's detail over the pages, a tap on its heart toggles the row's favourite.
 */
public class SkinsGridFragment extends Fragment implements TouchListenerInterface {

	private final ArrayList<MainDrawAdapter.ItemsModel> models = new ArrayList<>();
	// The row position of each cell
	private final ArrayList<Integer> positions = new ArrayList<>();
	/**
	 * Slot i holds the latest row observed at position i; it stays null until that row arrives,
	 * and stays null if there is no such row.
	 */
	private SkinsOfMineGame[] rows;
	private MainDrawAdapter adapter;
	private SkinsOfMineGame.NeededDao neededDao;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView grid = new RecyclerView(requireContext());
		grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
		adapter = new MainDrawAdapter(requireContext(), models, this);
		grid.setAdapter(adapter);
		neededDao = ParaPaPAap.getInstance().getDatabase().neededDao();
		// The launcher writes one row a file of angelochki/, at positions 0 to n-1.
		try {
			// If the asset listing fails there are no slots, so nothing is observed and the grid
			// stays empty.
			rows = new SkinsOfMineGame[requireContext().getAssets().list(Strings.INSTALL_FOLDER).length];
		} catch (IOException e) {
			rows = new SkinsOfMineGame[0];
		}
		for (int i = 0; i < rows.length; i++) {
			final int position = i;
			// The observers are bound to the view's lifecycle, so they stop when the view is
			// destroyed and the next onCreateView sets up new ones.
			neededDao.getLiveById(position).observe(getViewLifecycleOwner(), row -> {
				rows[position] = row;
				refill();
			});
		}
		return grid;
	}

	protected boolean shows(SkinsOfMineGame row) {
		return true;
	}

	private void refill() {
		models.clear();
		positions.clear();
		for (SkinsOfMineGame row : rows) {
			if (row != null && shows(row)) {
				MainDrawAdapter.ItemsModel model = new MainDrawAdapter.ItemsModel();
				model.setPrevImage(row.getFileAndPreviewName());
				model.setRose(row.getHasRoseHeart().equals("true"));
				models.add(model);
				// Example: with rows 0 to 2 and only row 2 hearted, the favourites page holds one
				// model and positions is [2].
				positions.add((int) row.getPosition());
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onWholePlaceTouch(int p) {
		Bundle bundle = new Bundle();
		bundle.putInt("image_name", positions.get(p));
		InstaFucktionFragment instafu = new InstaFucktionFragment();
		instafu.setArguments(bundle);
		requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.ma_skin_detail, instafu, "INSTAFU").commit();
	}

	@Override
	public void onHeartButtonTouch(int p) {
		// Writes the opposite of what the cell shows; the cell itself changes only when the
		// observer hears of the write.
		neededDao.updHasHartOrNo(models.get(p).getRose() ? "false" : "true", positions.get(p));
	}
}
