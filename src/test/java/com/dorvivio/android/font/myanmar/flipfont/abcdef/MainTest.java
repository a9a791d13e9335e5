/*
 * Drives Main under Robolectric to check each job it starts: the font screen buttons, the font
 * list activity, the read and about dialogs, and the popup's store links. Each test gets a fresh
 * Main from the field initializers, and it checks the intents that Main hands to the shadow
 * instead of starting real activities. Helpers tap a view and then read the next started intent or
 * the latest dialog, so every check reads those queues right after the tap that fills them.
 * Installed apps are faked by registering activities and intent filters on the shadow package
 * manager.
 */
package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of the app, each started from Main as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The action string of the display settings screen, used both as the filter of the fake
     * settings screens and as the fallback action Main is expected to start.
     */
    private static final String DISPLAY_SETTINGS = "android.settings.DISPLAY_SETTINGS";

    /**
     * JUnit builds a new instance for each test, so every test gets its own Main, already taken
     * through setup to the resumed, visible state.
     */
    private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    private final Main main = controller.get();

    /** Registers an activity with the package manager, as an installed app would have it. */
    private void install(ComponentName component, IntentFilter filter) throws Exception {
        // The activity is added first so that the filter has an activity to attach to; without the
        // filter, intent resolution would not match the component.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Its filter takes only ACTION_SEND with type "plain/text" in the default category, so the
     * feedback intents resolve only after this runs; mailStartsOnlyWhenAnAppTakesIt leaves it out
     * on purpose.
     */
    private void installMailApp() throws Exception {
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("plain/text");
        install(new ComponentName("org.example.mail", "org.example.mail.Compose"), send);
    }

    /**
     * getNextStartedActivity removes the oldest intent not yet read and gives null when the click
     * started nothing.
     */
    private Intent tapButton1() {
        main.findViewById(R.id.button1).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * button3 only records an intent, so the helper builds ListDialog from that intent to get the
     * list the app would show.
     */
    private ListDialog openFontList() {
        main.findViewById(R.id.button3).performClick();
        return Robolectric.buildActivity(ListDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * performItemClick goes through the list's click listener, so the returned intent is whatever
     * ListDialog starts for that row.
     */
    private static Intent tapRow(ListDialog list, int position) {
        shadowOf(list.getListView()).performItemClick(position);
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * The assertTrue checks that Main's listener handled the item; for items that open no dialog,
     * the returned value is just the last dialog shown earlier, or null.
     */
    private AlertDialog pickFromPopup(int itemId) {
        main.findViewById(R.id.button4).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().performIdentifierAction(itemId, 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs the button's click and dismiss messages, so the dialog state and
     * any started intent can be checked right after.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenShowsFontsAndBanner() {
        Typeface mml = MyUtils.getFonts(main, "mml.ttf");
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            Button button = main.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
            assertSame(mml, button.getTypeface());
        }
        TextView title = main.findViewById(R.id.user_name);
        // The title font is checked by the asset path it was created from, which the shadow
        // typeface records as its family name.
        assertEquals("fonts/MMHell.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

        AdView banner = main.findViewById(R.id.adView);
        assertTrue(banner.isShown());
        // Visibility tracks the lifecycle (INVISIBLE after pause, shown after resume, GONE after
        // destroy), which shows that Main passes each callback on to the banner.
        controller.pause();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        controller.resume();
        assertTrue(banner.isShown());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void button1FallsBackToDisplaySettingsWithToast() {
        // No settings screen is registered here, so Main falls back to the plain display settings
        // action with no component and shows a toast.
        Intent started = tapButton1();
        assertEquals(DISPLAY_SETTINGS, started.getAction());
        assertNull(started.getComponent());
        assertEquals("Click Font size and style", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontListShowsEveryNameAndOpensSettings() {
        ListDialog list = openFontList();
        ListView listView = list.getListView();
        String[] names = list.getResources().getStringArray(R.array.names);
        TypedArray flags = list.getResources().obtainTypedArray(R.array.flags);
        assertEquals(names.length, listView.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            ImageView flag = row.findViewById(R.id.flag);
            assertEquals(flags.getResourceId(i, 0), shadowOf(flag.getDrawable()).getCreatedFromResId());
        }

        // The last row gets the same fallback as button1 but shows no toast.
        Intent started = tapRow(list, names.length - 1);
        assertEquals(DISPLAY_SETTINGS, started.getAction());
        assertNull(started.getComponent());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void eachSdkLevelOpensItsInstalledFontScreen() throws Exception {
        // Each pair holds an SDK level as Build.VERSION.SDK spells it and the settings class
        // expected at that level. All three are registered at once, so the chosen component
        // depends only on the SDK value.
        String[][] screens = {
                {"22", "com.android.settings.flipfont.FontListProgressActivity"},
                {"23", "com.android.settings.FontPreviewTablet"},
                {"35", "com.samsung.android.settings.display.FontPreview"}};
        for (String[] screen : screens) {
            install(new ComponentName("com.android.settings", screen[1]), new IntentFilter(DISPLAY_SETTINGS));
        }
        ListDialog list = openFontList();
        for (String[] screen : screens) {
            // This sets the string field SDK, not SDK_INT, so it steers only code that reads
            // Build.VERSION.SDK; the value stays changed for the rest of this test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", screen[0]);
            // Both button1 and the first list row must resolve the same class at each level.
            assertEquals(screen[1], tapButton1().getComponent().getClassName());
            assertEquals(screen[1], tapRow(list, 0).getComponent().getClassName());
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void readDialogSendsMailAndCancels() throws Exception {
        installMailApp();
        main.findViewById(R.id.button2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's whole view is a TextView holding dia_text, and it can't be cancelled by
        // back or outside taps.
        assertEquals(main.getString(R.string.dia_text), ((TextView) shadowOf(dialog).getView()).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"feedback@fontapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.feedback_change), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body puts the device's manufacturer, model and release on labelled lines and ends
        // with a blank line for the user's text.
        assertEquals("Brand-" + Build.MANUFACTURER + "\nModel-" + Build.MODEL + "\nAndroid-" + Build.VERSION.RELEASE + "\n\n",
                mail.getStringExtra(Intent.EXTRA_TEXT));

        // Opening the dialog a second time checks that the negative button closes it and starts
        // nothing.
        main.findViewById(R.id.button2).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mailStartsOnlyWhenAnAppTakesIt() {
        // No mail app is installed, so neither positive button may start anything; Main must check
        // that some activity takes the send intent first.
        main.findViewById(R.id.button2).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        click(pickFromPopup(R.id.about_item), AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void popupOpensStorePagesAndIgnoresUnknownItems() {
        // items and apps are parallel arrays: item i must open the store page of apps[i] with
        // NO_HISTORY set.
        int[] items = {R.id.zfc_item, R.id.rate_item, R.id.emo_item};
        String[] apps = {"com.synd.zfont", "com.dorvivio.android.font.myanmar.flipfont.abcdef",
                "com.myanmar.android.mmlapps.emofont"};
        for (int i = 0; i < items.length; i++) {
            pickFromPopup(items[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + apps[i], started.getDataString());
            assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // An item id the popup doesn't know is reported as not handled and starts nothing.
        assertFalse(main.onMenuItemClick(new RoboMenuItem(0)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutDialogSendsFeedbackAndCloses() throws Exception {
        installMailApp();
        AlertDialog about = pickFromPopup(R.id.about_item);
        assertEquals("About", shadowOf(about).getTitle().toString());
        // The message holds the app name, its version line and the feedback address, one per line.
        assertEquals("Zawgyi One FlipFont\nVersion 1.3(2019)\nfeedback@fontapp.example", shadowOf(about).getMessage().toString());
        ImageView icon = about.findViewById(android.R.id.icon);
        assertEquals(R.drawable.icon_about, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(shadowOf(about).isCancelable());
        click(about, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.feedback_for), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Opening the dialog again checks that the negative button closes it with no mail started.
        about = pickFromPopup(R.id.about_item);
        click(about, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(about.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
