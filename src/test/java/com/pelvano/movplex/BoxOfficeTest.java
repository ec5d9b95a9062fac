package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.WebServiceStandIn;

/** Box office in both themes: the three lists, a movie's detail and its trailer, Flixster, IMDb, share and cover. */
@RunWith(RobolectricTestRunner.class)
public class BoxOfficeTest {
	@After
	public void closeDatabase() {
		Host.closeDatabase();
	}

	/** Shows a classic box-office list through the sidebar and checks its header. */
	private static View classicList(Activity main, String title) throws Exception {
		Host.menu(main, title);
		// The header must change to the chosen title, which shows the sidebar click took effect
		// before the list is returned.
		assertEquals(title, Host.text(main, R.id.textHeaderTitle));
		return main.findViewById(R.id.listViewMenu);
	}

	private static Activity classicDetail(String list, String title) throws Exception {
		Activity main = Host.start(true);
		return Host.open(classicList(main, list), title);
	}

	@Test
	public void classicShowsEachBoxOfficeListUnderItsTitle() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity main = Host.start(true);
			View opening = classicList(main, "Opening This Week");
			assertTrue(Host.showsText(opening, "Paper Kites") && Host.showsText(opening, "Night Market"));
			// Steel Horizon belongs only to Top Box Office, so its absence here shows each list is
			// filtered rather than shared.
			assertFalse(Host.showsText(opening, "Steel Horizon"));
			View top = classicList(main, "Top Box Office");
			assertTrue(Host.showsText(top, "Steel Horizon") && Host.showsText(top, "Glass Harbour"));
			View upcoming = classicList(main, "Upcoming");
			assertTrue(Host.showsText(upcoming, "Iron Orchard") && Host.showsText(upcoming, "Sunday Choir"));
			assertFalse(Host.showsText(upcoming, "Steel Horizon"));
		}
	}

	@Test
	public void classicDetailOpensTrailerSearchFlixsterImdbShareAndCover() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity detail = classicDetail("Top Box Office", "Steel Horizon");
			assertTrue(Host.showsText(detail, "STEEL HORIZON") && Host.showsText(detail, "Loud, long and fun."));
			Host.tap(detail, "Trailer");
			// Each outside link is read from the intent started last, with a chooser unwrapped by
			// Host.started. Each read consumes one started intent, so taps and checks must
			// alternate in this order.
			assertEquals("http://m.youtube.com/#/results?q=steel+horizon+official+trailer&oq=Steel+Horizon&gl=ID", Host.started(detail).getDataString());
			Host.tap(detail, "Flixster");
			assertEquals("http://flixster.example/movie/steel-horizon/", Host.started(detail).getDataString());
			Host.tap(detail, "IMDb");
			assertEquals("http://m.imdb.com/title/tt0000002/", Host.started(detail).getDataString());
			Host.tap(detail, "Share");
			Intent share = Host.started(detail);
			assertEquals("Steel Horizon [Top Box Office]", share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://m.imdb.com/title/tt0000002/"));
			// The test waits for the cover image to load before tapping it. The opened screen's
			// title is expected in capitals.
			Host.idleUntil(() -> ((ImageView) detail.findViewById(R.id.detail_iv_cover)).getDrawable() != null, 10);
			assertEquals("STEEL HORIZON", Host.open(detail, "Cover").getTitle().toString());
		}
	}

	@Test
	public void anEntryWithoutLinksShowsNeitherFlixsterNorImdb() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity detail = classicDetail("Top Box Office", "Glass Harbour");
			assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_btn_trailer).getVisibility());
			assertEquals(View.GONE, detail.findViewById(R.id.detail_btn_flixster).getVisibility());
			assertEquals(View.GONE, detail.findViewById(R.id.detail_btn_imdb).getVisibility());
		}
	}

	@Test
	public void metroShowsTheThreeBoxOfficeListsAsPages() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity lists = metroLists();
			View opening = Host.page(lists, "OPENING");
			// The first page's list is filled after the page appears, so it is waited for. The
			// later pages are then checked at once.
			Host.idleUntil(() -> Host.showsText(opening, "Paper Kites") && Host.showsText(opening, "Night Market"), 10);
			assertFalse(Host.showsText(opening, "Steel Horizon"));
			View top = Host.page(lists, "TOP 15");
			assertTrue(Host.showsText(top, "Steel Horizon") && Host.showsText(top, "Glass Harbour"));
			View upcoming = Host.page(lists, "UPCOMING");
			assertTrue(Host.showsText(upcoming, "Iron Orchard") && Host.showsText(upcoming, "Sunday Choir"));
		}
	}

	@Test
	public void metroDetailOpensTrailerSearchFlixsterImdbShareAndCover() throws Exception {
		try (WebServiceStandIn s = WebServiceStandIn.start()) {
			Activity lists = metroLists();
			View top = Host.page(lists, "TOP 15");
			Activity detail = Host.open(top, "Steel Horizon");
			assertTrue(Host.showsText(detail, "STEEL HORIZON") && Host.showsText(detail, "Loud, long and fun."));
			Host.click(detail, R.id.movieDetailYoutubeButton);
			assertEquals("http://m.youtube.com/#/results?q=steel+horizon+official+trailer&oq=Steel+Horizon&gl=ID", Host.started(detail).getDataString());
			Host.click(detail, R.id.movieDetailFlixsterButton);
			assertEquals("http://flixster.example/movie/steel-horizon/", Host.started(detail).getDataString());
			Host.click(detail, R.id.movieDetailImdbButton);
			assertEquals("http://m.imdb.com/title/tt0000002/", Host.started(detail).getDataString());
			// Metro's share button has its own id, and only the subject is checked here.
			Host.click(detail, R.id.movieDetailMpickupButton);
			assertEquals("Steel Horizon [Top Box Office]", Host.started(detail).getStringExtra(Intent.EXTRA_SUBJECT));
			Host.idleUntil(() -> ((ImageView) detail.findViewById(R.id.movieDetailCover)).getDrawable() != null, 10);
			Host.click(detail, R.id.movieDetailCoverClickable);
			// The cover's clickable view is separate from the image, and follow waits for the
			// screen it starts.
			assertEquals("STEEL HORIZON", Host.follow(detail, 5).getTitle().toString());
		}
	}

	/** Starts the metro app and opens the box-office tile (tile 0 of the home menu page). */
	private static Activity metroLists() throws Exception {
		Activity main = Host.start(false);
		// findViewWithTag(0) boxes the 0 to an Integer, so the tile's tag must be the Integer 0
		// for equals to match.
		Host.page(main, "Main Menu").findViewWithTag(0).performClick();
		return Host.follow(main, 5);
	}
}
