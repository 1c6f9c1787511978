package com.fenritor.pdairport.ui.Repair;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.viewmodel.RepairWorkViewModel;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the repair tests: the list screen, rows of lists, pickers, pictures, backend records. */
abstract class RepairTestSupport extends AppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void deviceStorage() throws java.io.IOException {
        // Pictures on a device live under /storage/..., which the app uploads before sending.
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Files.createDirectories(tmp.getRoot().toPath().resolve("storage/emulated/0")));
    }

    /** Opens the order list as the app does (workbench menu, web bridge) and waits for its rows. */
    protected RepairWorkListActivity openList() {
        ARouter.getInstance().build("/ui/repair/list").navigation();
        RepairWorkListActivity list = open(RepairWorkListActivity.class);
        RepairWorkViewModel vm = (RepairWorkViewModel) list.viewModel;
        // rows name their type and status once the dictionaries are there
        await(() -> !vm.mworkorder_status.isEmpty() && idle(list) && count(list.findViewById(R.id.rv_workorder)) > 0);
        return list;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** No refresh or load-more running. */
    protected static boolean idle(RepairWorkListActivity list) {
        return list.srfList.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None;
    }

    /** The rows a list shows, laid out on a tall screen. */
    protected static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200_000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 200_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(text(row, id));
        return out;
    }

    protected static View row(RecyclerView rv, int id, String value) {
        for (View row : rows(rv)) if (text(row, id).equals(value)) return row;
        throw new AssertionError("no row with " + value + " in " + texts(rv, id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The loading dialog of a screen is up (a request of its view model is running). */
    protected static boolean loading() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof com.fenritor.pdairport.wedgit.LoadingDialog && d.isShowing();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks item i of the option picker (a list dialog) the screen just opened. */
    protected static void pickOption(int i) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        shadowOf(dialog).clickOnItem(i);
    }

    /** Number of pictures an ImageListView shows (its add button left out). */
    protected static int pictures(View imageList) {
        LinearLayout container = imageList.findViewById(R.id.imageContainer);
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++) if (container.getChildAt(i).findViewById(R.id.imageContent) != null) n++;
        return n;
    }

    /**
     * Puts a photo in the device's Pictures folder, taps the add button of the ImageListView and
     * brings the gallery's answer back to the screen.
     */
    protected void addPhoto(Activity host, View imageList) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup container = imageList.findViewById(R.id.imageContainer);
        container.getChildAt(container.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(host).getNextStartedActivityForResult();
        } while (!PictureSelectorActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        nextStarted(); // the same start, as the application saw it
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** Taps a view and opens the activity the app starts from it. */
    protected <T extends Activity> T tapAndOpen(View view, Class<T> cls) {
        view.performClick();
        return open(cls);
    }

    protected JsonObject order(String id) {
        synchronized (backend.state()) {
            for (JsonObject o : backend.state().table("workOrders")) if (id.equals(o.get("id").getAsString())) return o.deepCopy();
        }
        throw new AssertionError("no order " + id);
    }

    protected JsonObject resultOf(String processOrgId) {
        synchronized (backend.state()) {
            for (JsonObject r : backend.state().table("processResults"))
                if (processOrgId.equals(r.get("processOrgId").getAsString())) return r.deepCopy();
        }
        return null;
    }

    protected static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
