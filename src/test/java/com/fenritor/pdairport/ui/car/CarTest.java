package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Helpers of the vehicle screens' tests: the seeded user zhangwei is logged in. */
public abstract class CarTest extends AppTest {
    private final List<CarDetailsActivity> details = new ArrayList<>();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
        Path storage = Files.createDirectories(tmp.getRoot().toPath().resolve("storage/emulated/0"));
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    /** Stops the 5 s position polling of the detail screens opened. */
    @After
    public void stopPolling() {
        for (CarDetailsActivity d : details) ReflectionHelpers.<Timer>getField(d, "timerRefresh").cancel();
    }

    /** Navigates as the app does and opens the screen it starts. */
    static <T extends Activity> T go(Postcard postcard, Class<T> cls) {
        postcard.navigation();
        return open(cls);
    }

    /** Opens the detail screen the app started, laid out at phone size. */
    CarDetailsActivity openDetails() {
        CarDetailsActivity d = layOut(open(CarDetailsActivity.class));
        details.add(d);
        return d;
    }

    static <T extends Activity> T layOut(T a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a;
    }

    /** The row of a list whose TextView textId holds that text (after laying the list out). */
    static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, textId).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The confirm dialog shown, checked for its message. */
    static Dialog confirm(String message) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        return dialog;
    }

    /** Puts a new picture in the phone's gallery and adds it through the screen's picture list (PictureSelector). */
    static void addPhoto(Activity host, int imageListId) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "IMG_" + System.nanoTime() + ".png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup container = host.findViewById(imageListId).findViewById(R.id.imageContainer);
        container.getChildAt(container.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // the same start is also queued as a plain start; the gallery is answered here, not opened by the test
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (plain != null && request.intent.filterEquals(plain)) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PictureSelectorActivity> gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create();
        ShadowActivity picked = shadowOf(gallery.get());
        shadowOf(host).receiveResult(request.intent, picked.getResultCode(), picked.getResultIntent());
    }

    /** The marker with that title on the map (zoomed out so the whole airport is on screen). */
    static LatLng marker(CarDetailsActivity d, String title) {
        while (d.findViewById(R.id.suoxiao).isEnabled()) d.findViewById(R.id.suoxiao).performClick();
        await(() -> true);
        for (Marker m : ((MapView) d.findViewById(R.id.map_view)).getMap().getMapScreenMarkers())
            if (title.equals(m.getTitle())) return m.getPosition();
        return null;
    }

    static LatLng at(double lat, double lon) {
        return new LatLng(lat, lon);
    }

    JsonObject record(String table, String id) {
        for (JsonObject row : backend.state().table(table)) if (id.equals(row.get("id").getAsString())) return row;
        throw new AssertionError("no " + table + " " + id);
    }

    /** The stored file that a picture JSON (processPic / picBefore) names. */
    void assertUploaded(String picturesJson) {
        String path = JsonParser.parseString(picturesJson).getAsJsonArray().get(0).getAsJsonObject().get("path").getAsString();
        assertTrue(path, backend.state().files.containsKey(path));
    }
}
