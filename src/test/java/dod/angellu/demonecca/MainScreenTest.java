/*
 * Tests boribazadobro over the skins in the install assets, which are inserted as rows before the
 * activity is built, with the last one hearted. grid waits until a page's RecyclerView has laid
 * out the expected number of cells. centre, previewColour and waitForColour compare the colour
 * drawn in a view with the middle pixel of the preview asset, waiting because Glide decodes off
 * the main thread. The detail tests open InstaFucktionFragment from a cell and check its heart,
 * its save to Downloads and its install, which writes a folder and an MC_PACK file and hands the
 * pack on through the FileProvider, or opens the store page when no app takes it.
 */
package dod.angellu.demonecca;

import static dod.angellu.demonecca.LauncherTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * Jobs 5 to 10: the main screen, its two grids and the skin detail, over the three sample skins with
 * the last one hearted.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * The colour of a hearted heart; hearts that aren't hearted draw white.
	 */
	static final int RED = Color.rgb(229, 57, 53);
	/**
	 * The order matters: grantTheRequest compares the request's names with this array.
	 */
	static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	final Context context = RuntimeEnvironment.getApplication();
	String[] skins;
	SkinsOfMineGame.NeededDao dao;
	boribazadobro activity;

	@Before
	public void startOnTheSampleSkins() throws Exception {
		// FileProvider keeps the folders it resolved for the process, and each test has new ones.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// The field is private, and roots.get(null) reads it as a static.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		skins = context.getAssets().list(Strings.INSTALL_FOLDER);
		dao = ParaPaPAap.getInstance().getDatabase().neededDao();
		for (int i = 0; i < skins.length; i++) {
			SkinsOfMineGame row = new SkinsOfMineGame();
			row.setPosition(i);
			row.setFileAndPreviewName(skins[i]);
			// Only the last skin is hearted, so the favourites page starts with one cell.
			row.setHasRoseHeart(i == skins.length - 1 ? "true" : "false");
			dao.insert(row);
		}
		// setup takes the activity through create, start and resume, so its pages get built.
		activity = Robolectric.buildActivity(boribazadobro.class).setup().get();
	}

	/** The grid of a page once it shows count cells. */
	RecyclerView grid(boolean favorites, int count) throws InterruptedException {
		RecyclerView[] grid = new RecyclerView[1];
		// The page is looked up again each round, since a page and its view may appear only after
		// more idling.
		waitFor(() -> {
			for (Fragment page : activity.getSupportFragmentManager().getFragments())
				if (page instanceof SkinsGridFragment && (page instanceof FavoritesGridFragment) == favorites)
					grid[0] = (RecyclerView) page.getView();
			// Both counts must match, the adapter's items and the laid-out children, so that
			// findViewHolderForAdapterPosition finds every cell.
			return grid[0] != null && grid[0].getAdapter().getItemCount() == count && grid[0].getChildCount() == count;
		});
		return grid[0];
	}

	static View cell(RecyclerView grid, int index, int id) {
		// The holder is null for a cell that isn't laid out; grid's wait makes sure all cells are
		// there.
		return grid.findViewHolderForAdapterPosition(index).itemView.findViewById(id);
	}

	/** The colour at the middle of what the view shows, 0 while it shows nothing. */
	static int centre(ImageView view) {
		Drawable drawable = view.getDrawable();
		if (drawable == null) {
			return 0;
		}
		// A small 48 by 48 render; pixel 24,24 is its middle.
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 48, 48);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(24, 24);
	}

	int previewColour(int position) throws Exception {
		// Reads the middle pixel of the preview asset itself: the colour a cell should show at its
		// middle.
		Bitmap preview = BitmapFactory.decodeStream(context.getAssets().open(Strings.PAPKA_PREVIEW_SO_SLESHEM + skins[position]));
		return preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
	}

	/** Waits for Glide, which loads on its own threads. */
	static void waitForColour(ImageView view, int colour) throws InterruptedException {
		waitFor(() -> centre(view) == colour);
	}

	InstaFucktionFragment detail() {
		// Idles first so that a commit made by a click has run before the lookup; the result is
		// null once the detail is removed.
		shadowOf(Looper.getMainLooper()).idle();
		return (InstaFucktionFragment) activity.getSupportFragmentManager().findFragmentByTag("INSTAFU");
	}

	InstaFucktionFragment openDetail(int position) throws Exception {
		// Waits for every cell of the skins grid before clicking.
		cell(grid(false, skins.length), position, R.id.igofs_touch_place).performClick();
		return detail();
	}

	@Test
	public void theSkinsGridShowsEveryRowAndOpensItsDetail() throws Exception {
		RecyclerView grid = grid(false, skins.length);
		for (int i = 0; i < skins.length; i++) {
			waitForColour((ImageView) cell(grid, i, R.id.igofs_preview_image), previewColour(i));
			waitForColour((ImageView) cell(grid, i, R.id.igofs_image_heart), i == skins.length - 1 ? RED : Color.WHITE);
		}
		cell(grid, 1, R.id.igofs_touch_place).performClick();
		InstaFucktionFragment detail = detail();
		// The detail sits in ma_skin_detail, over the pages, and carries its row position as
		// image_name.
		assertEquals(R.id.ma_skin_detail, ((View) detail.getView().getParent()).getId());
		assertEquals(1, detail.getArguments().getInt("image_name"));
	}

	@Test
	public void aHeartTappedInTheSkinsGridTogglesItsRowAndShowsInFavorites() throws Exception {
		RecyclerView skinsGrid = grid(false, skins.length);
		// The DAO is read right after the click, so the write has happened before performClick
		// returns.
		cell(skinsGrid, 0, R.id.igofs_image_heart).performClick();
		assertEquals("true", dao.getById(0).getHasRoseHeart());
		waitForColour((ImageView) cell(skinsGrid, 0, R.id.igofs_image_heart), RED);
		// Favourites now hold row 0 and the last row in position order, so row 0 is cell 0.
		waitForColour((ImageView) cell(grid(true, 2), 0, R.id.igofs_preview_image), previewColour(0));

		cell(skinsGrid, 0, R.id.igofs_image_heart).performClick();
		assertEquals("false", dao.getById(0).getHasRoseHeart());
		waitForColour((ImageView) cell(skinsGrid, 0, R.id.igofs_image_heart), Color.WHITE);
		grid(true, 1);
	}

	@Test
	public void theFavoritesGridShowsOnlyHeartedRowsAndOpensTheirOwnPositions() throws Exception {
		RecyclerView favorites = grid(true, 1);
		int last = skins.length - 1;
		waitForColour((ImageView) cell(favorites, 0, R.id.igofs_preview_image), previewColour(last));
		cell(favorites, 0, R.id.igofs_touch_place).performClick();
		// A favourites cell opens the row's own position, not the cell's index in that grid.
		assertEquals(last, detail().getArguments().getInt("image_name"));

		cell(favorites, 0, R.id.igofs_image_heart).performClick();
		assertEquals("false", dao.getById(last).getHasRoseHeart());
		// Clearing the heart from the favourites page leaves it empty.
		grid(true, 0);
	}

	@Test
	public void theBottomButtonsSwitchPagesMoveTheRedMarksAndCloseTheDetail() throws Exception {
		ViewPager pager = activity.findViewById(R.id.ma_pages_scrolling);
		openDetail(0);
		activity.findViewById(R.id.ma_right_button).performClick();
		assertNull(detail());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ma_left_red).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ma_right_red).getVisibility());

		openDetail(0);
		activity.findViewById(R.id.ma_left_button).performClick();
		assertNull(detail());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ma_left_red).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ma_right_red).getVisibility());
	}

	@Test
	public void backClosesAnOpenDetailFirstThenLeaves() throws Exception {
		openDetail(0);
		activity.onBackPressed();
		assertNull(detail());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theDetailShowsItsSkinTogglesItsHeartAndGoesBack() throws Exception {
		InstaFucktionFragment detail = openDetail(0);
		waitForColour((ImageView) detail.getView().findViewById(R.id.frin_big_bmp), previewColour(0));
		assertEquals(Color.WHITE, centre(detail.binding.frinRose));
		detail.binding.frinRose.performClick();
		assertEquals("true", dao.getById(0).getHasRoseHeart());
		// Checked without waiting, so the detail redraws its heart within the click.
		assertEquals(RED, centre(detail.binding.frinRose));
		// The favourites grid learns of the change through the database.
		grid(true, 2);
		detail.binding.frinRose.performClick();
		assertEquals("false", dao.getById(0).getHasRoseHeart());
		assertEquals(Color.WHITE, centre(detail.binding.frinRose));
		detail.binding.frinZuruck.performClick();
		assertNull(detail());
	}

	byte[] asset(String folder, int position) throws Exception {
		// folder is an asset folder that ends in its slash, such as PAPKA_INSTALL_SO_SLESHEM.
		try (InputStream in = context.getAssets().open(folder + skins[position])) {
			return in.readAllBytes();
		}
	}

	void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
	}

	File downloaded(int position) {
		// Save writes under the public Downloads folder, with the skin's own file name.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), skins[position]);
	}

	void assertDownloaded(int position) throws Exception {
		// The saved file must match the install asset byte for byte, and a toast must confirm it.
		assertArrayEquals(asset(Strings.PAPKA_INSTALL_SO_SLESHEM, position), Files.readAllBytes(downloaded(position).toPath()));
		assertEquals(context.getString(R.string.sexsexful_name), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveCopiesTheSkinToDownloads() throws Exception {
		grantStorage();
		openDetail(0).binding.frinToGall.performClick();
		assertDownloaded(0);
	}

	/** Grants the storage permissions as the system's dialog does, answering the request. */
	void grantTheRequest() {
		// Under Robolectric the permission request shows up as a started activity; its names must
		// be both storage permissions, in STORAGE order.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertArrayEquals(STORAGE, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
		grantStorage();
		// The result goes back to the activity's request callback, which then goes on with the
		// save or the install.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
	}

	@Test
	public void withoutPermissionsSaveAndInstallAskForThemAndGoOnOnceGranted() throws Exception {
		InstaFucktionFragment detail = openDetail(1);
		detail.binding.frinToGall.performClick();
		// Without the permissions, the click only asks for them.
		assertFalse(downloaded(1).exists());
		grantTheRequest();
		assertDownloaded(1);

		// Denied again, so install must ask just as save did.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
		detail.binding.frinToMain.performClick();
		// The pack is named after the skin without .png, plus MC_PACK.
		assertFalse(new File(context.getFilesDir(), skins[1].replace(".png", "") + Strings.MC_PACK).exists());
		grantTheRequest();
		// Packing may run off the main thread, so the test waits for the view intent.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void installPacksTheSkinAndHandsItOnThroughTheFileProviderOrElseOpensTheStore() throws Exception {
		grantStorage();
		openDetail(2).binding.frinToMain.performClick();
		String name = skins[2].replace(".png", "");
		File folder = new File(context.getFilesDir(), name);
		// Example: for a skin a.png the folder a holds MANIFEST, SKINS, pack_icon.png and a.png.
		Set<String> files = new HashSet<>(Arrays.asList(Strings.MANIFEST, Strings.SKINS, "pack_icon.png", skins[2]));
		assertEquals(files, new HashSet<>(Arrays.asList(folder.list())));
		// The manifest names the pack after the skin, and the skins file points its texture at the
		// png.
		assertTrue(new String(Files.readAllBytes(new File(folder, Strings.MANIFEST).toPath())).contains("\"name\":\"" + name + "\""));
		assertTrue(new String(Files.readAllBytes(new File(folder, Strings.SKINS).toPath())).contains("\"texture\":\"" + skins[2] + "\""));
		// The icon is the preview asset and the texture is the install asset.
		assertArrayEquals(asset(Strings.PAPKA_PREVIEW_SO_SLESHEM, 2), Files.readAllBytes(new File(folder, "pack_icon.png").toPath()));
		assertArrayEquals(asset(Strings.PAPKA_INSTALL_SO_SLESHEM, 2), Files.readAllBytes(new File(folder, skins[2]).toPath()));

		File pack = new File(context.getFilesDir(), name + Strings.MC_PACK);
		Set<String> entries = new HashSet<>();
		try (ZipFile zip = new ZipFile(pack)) {
			zip.stream().forEach(entry -> entries.add(entry.getName()));
		}
		// The zip holds exactly the folder's four files, at its root.
		assertEquals(files, entries);

		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/octet-stream", view.getType());
		// The receiver reads the pack through a granted content URI under the fp authority, not
		// through a file path.
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals("dod.angellu.demonecca.fp", view.getData().getAuthority());
		assertEquals(FileProvider.getUriForFile(context, "dod.angellu.demonecca.fp", pack), view.getData());

		// Where no app takes the pack, the store page opens instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo storeApp = new ResolveInfo();
		storeApp.activityInfo = new ActivityInfo();
		storeApp.activityInfo.packageName = "store";
		storeApp.activityInfo.name = "store.Page";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Strings.SSILKA_NA_MAINCRAFT)), storeApp);
		detail().binding.frinToMain.performClick();
		// When the pack intent can't be started, the activity falls back to SSILKA_NA_MAINCRAFT.
		assertEquals(Strings.SSILKA_NA_MAINCRAFT, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
