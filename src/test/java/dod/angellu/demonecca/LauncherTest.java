/*
 * Drives the launcher activity under Robolectric against a Store that is primed before launch and
 * emptied after each test: list offers a product at a price, own marks it owned and
 * completeNextFlow lets the next purchase go through. launch resolves the launcher from the
 * manifest, builds it and idles the main looper so billing's replies are handled. waitFor lets
 * background work such as the database fill finish. Unpaid runs must keep the Vidak paywall and
 * start nothing, and paid or subscribed runs must open boribazadobro after the 3 s progress.
 */
package dod.angellu.demonecca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;


import com.android.billingclient.api.Store;

import dod.angellu.demonecca.sektor_gaza.Vidak;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 to 4: the start, the paywall, the purchase and the subscribed start. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void emptyStore() {
		// Store's state is static, so without a reset one test's products and purchases would
		// carry into the next.
		Store.reset();
	}

	/** Starts the manifest's launcher activity as the launcher does and lets billing answer. */
	static vlactynadzemley launch(Context context) throws Exception {
		// The class comes from the manifest, so the test follows whichever activity is declared as
		// launcher; asSubclass throws if it isn't a vlactynadzemley.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		vlactynadzemley activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(vlactynadzemley.class), intent).setup().get();
		// Idling runs what billing and the activity posted to the main thread, such as the price
		// reply.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String text(vlactynadzemley activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertPrice(vlactynadzemley activity, String price) {
		// Example: at $9.99 the big text is huge_text_swiped followed by $9.99, and the small text
		// puts the price in twice between its pieces.
		assertEquals(context.getString(R.string.huge_text_swiped) + price, text(activity, R.id.halabudka1));
		assertEquals(context.getString(R.string.small_swiped1) + price + context.getString(R.string.small_swiped2) + price
				+ context.getString(R.string.small_swiped3) + context.getString(R.string.small_swiped_http)
				+ context.getString(R.string.small_swiped_end), text(activity, R.id.halabudka2));
	}

	@Test
	public void unpaidStartShowsThePaywallWithTheDefaultPrice() throws Exception {
		vlactynadzemley activity = launch(context);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof Vidak);
		assertEquals(context.getString(R.string.frgbttntitle), text(activity, R.id.fragment_vidak_button));
		// With no store listing, the effective_price resource fills both texts.
		assertPrice(activity, context.getString(R.string.effective_price));
		assertEquals("android.resource://dod.angellu.demonecca/" + R.raw.vidak_video,
				shadowOf((VideoView) activity.findViewById(R.id.vidos_turbos)).getVideoURIString());
		// Five seconds of looper clock pass the 3 s progress, so no started activity means the
		// main screen never opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theStorePriceReplacesTheDefaultInBothTexts() throws Exception {
		Store.list(Strings.SUZUKI, "$9.99");
		assertPrice(launch(context), "$9.99");
	}

	@Test
	public void theButtonWithNoProductDetailsShowsAToast() throws Exception {
		launch(context).findViewById(R.id.fragment_vidak_button).performClick();
		// Nothing was listed in the Store, so no product details reach the button.
		assertEquals("Billing id not available yet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachLinkOpensItsAddress() throws Exception {
		vlactynadzemley activity = launch(context);
		activity.findViewById(R.id.onPrivacyClick).performClick();
		Intent privacy = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(context.getString(R.string.dapp_extra_link), privacy.getDataString());
		activity.findViewById(R.id.onTermsClick).performClick();
		assertEquals(context.getString(R.string.datt_extra_link), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** Idles the main thread until done holds, while other threads work. */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of 10 ms, about 3 s of real time, before the final assert fails.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The progress runs for 3 s of the clock (idling runs its frames), then the main screen opens. */
	private void assertMainScreenOpensAfterTheProgress(vlactynadzemley activity, long startedAt) {
		shadowOf(Looper.getMainLooper()).idle();
		// startedAt is taken before the click or the launch, so the 3000 ms bound covers the whole
		// wait from that moment.
		assertTrue(SystemClock.uptimeMillis() - startedAt >= 3000);
		assertEquals(100, ((ProgressBar) activity.findViewById(R.id.precess)).getProgress());
		assertEquals(boribazadobro.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCompletedPurchaseIsAcknowledgedAndOpensTheMainScreen() throws Exception {
		Store.list(Strings.SUZUKI, "$9.99");
		// Set before launch so that the flow the click starts ends in a purchase.
		Store.completeNextFlow();
		vlactynadzemley activity = launch(context);
		long purchasedAt = SystemClock.uptimeMillis();
		activity.findViewById(R.id.fragment_vidak_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Store.isAcknowledged(Strings.SUZUKI));
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder));
		assertMainScreenOpensAfterTheProgress(activity, purchasedAt);
	}

	@Test
	public void aCancelledPurchaseLeavesThePaywallUp() throws Exception {
		Store.list(Strings.SUZUKI, "$9.99");
		vlactynadzemley activity = launch(context);
		activity.findViewById(R.id.fragment_vidak_button).performClick();
		// Without completeNextFlow the flow ends with no purchase; five seconds would cover the 3
		// s progress that a purchase starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(Store.isAcknowledged(Strings.SUZUKI));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof Vidak);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** The fill stores IF_DB_EXIST once it is done. */
	private void waitForTheFill() throws InterruptedException {
		// IF_DB_EXIST names both the preferences file and the key inside it.
		waitFor(() -> context.getSharedPreferences(Strings.IF_DB_EXIST, Context.MODE_PRIVATE).getBoolean(Strings.IF_DB_EXIST, false));
	}

	@Test
	public void aSubscribedStartFillsTheDatabaseOnceAndOpensTheMainScreen() throws Exception {
		// Owned before launch, so the launcher skips the paywall and fills the database.
		Store.own(Strings.SUZUKI);
		long startedAt = SystemClock.uptimeMillis();
		vlactynadzemley activity = launch(context);
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder));
		String[] skins = context.getAssets().list(Strings.INSTALL_FOLDER);
		SkinsOfMineGame.NeededDao dao = ParaPaPAap.getInstance().getDatabase().neededDao();
		waitForTheFill();
		for (int i = 0; i < skins.length; i++) {
			// Row i holds the i-th name of the asset listing, not hearted.
			assertEquals(skins[i], dao.getById(i).getFileAndPreviewName());
			assertEquals("false", dao.getById(i).getHasRoseHeart());
		}
		assertMainScreenOpensAfterTheProgress(activity, startedAt);

		// Row 0 is deleted and the app launched again; with the flag already stored, nothing may
		// write it back.
		dao.delete(dao.getById(0));
		startedAt = SystemClock.uptimeMillis();
		assertMainScreenOpensAfterTheProgress(launch(context), startedAt);
		// Gives a second fill on another thread time to run, were one started.
		Thread.sleep(200);
		assertNull(dao.getById(0));
	}

	@Test
	public void aFillCutShortOnTheFirstLaunchIsFinishedOnTheNext() throws Exception {
		String[] skins = context.getAssets().list(Strings.INSTALL_FOLDER);
		SkinsOfMineGame.NeededDao dao = ParaPaPAap.getInstance().getDatabase().neededDao();
		// The first launch stopped after writing row 1, before the flag.
		SkinsOfMineGame written = new SkinsOfMineGame();
		written.setPosition(1);
		written.setFileAndPreviewName(skins[1]);
		written.setHasRoseHeart("false");
		dao.insert(written);
		Store.own(Strings.SUZUKI);
		launch(context);
		// The fill must finish despite the row already at position 1, and then write every row.
		waitForTheFill();
		for (int i = 0; i < skins.length; i++) {
			assertEquals(skins[i], dao.getById(i).getFileAndPreviewName());
		}
	}
}
