/*
 * Checks the two preview lists under Robolectric. The filter list loads rounded thumbnails after a
 * delay and reports the tapped filter. The template list picks a vertical or horizontal layout
 * from each bitmap's shape and highlights only the selected row. Each test builds a real activity,
 * attaches a RecyclerView with its adapter, forces a layout through AppRun, and then reads views
 * from the bound view holders.
 */
package es.rennetec.campic.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.activity.ShareActivity;
import es.rennetec.campic.activity.StartActivity;

import java.util.ArrayList;
import java.util.Arrays;

import net.alhazmy13.imagefilter.ImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preview lists, shown in screens of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAdaptersTest {

    @Before
    public void setUp() {
        // Every test starts from AppRun's prepared device state, and the activities built below
        // run on top of it.
        AppRun.preparePhone();
    }

    /**
     * Fetches one view of the row bound at an adapter position. The row must already be laid out,
     * because a position with no bound view holder gives null and the chained call then fails.
     */
    private static ImageView row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void filterRowsShowTheFilteredThumbnailRoundedAndReportTheirFilter() throws Exception {
        // The JPEG extra is given so ShareActivity can be built, but no file is written at that
        // path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.PATH_EXTRA_JPEG, "/none.jpg");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // A null entry stands for the unfiltered row, so the list holds two rows: the plain one at
        // position 0 and the gray one at position 1.
        RecyclerViewFilterAdapter adapter = new RecyclerViewFilterAdapter(activity,
                new ArrayList<>(Arrays.asList(null, ImageFilter.Filter.GRAY)));
        // Starts as OLD, a value neither row holds. The later assertNull therefore shows that
        // tapping the null row really delivered null rather than leaving the old value in place.
        final ImageFilter.Filter[] clicked = {ImageFilter.Filter.OLD};
        adapter.setOnItemClickListener(filter -> clicked[0] = filter);
        rv.setAdapter(adapter);
        // A 1000x1000 view leaves room for both horizontal rows to be bound at once.
        activity.addContentView(rv, new RecyclerView.LayoutParams(1000, 1000));
        AppRun.layout(rv);

        // The thumbnails only appear after some idling, so the test idles until both rows have a
        // drawable, up to the 10000 limit.
        assertTrue(AppRun.idleUntil(() -> row(rv, 0, R.id.item_rv_filter_iv).getDrawable() != null
                && row(rv, 1, R.id.item_rv_filter_iv).getDrawable() != null, 10000));
        RoundedBitmapDrawable none = (RoundedBitmapDrawable) row(rv, 0, R.id.item_rv_filter_iv).getDrawable();
        RoundedBitmapDrawable gray = (RoundedBitmapDrawable) row(rv, 1, R.id.item_rv_filter_iv).getDrawable();
        assertTrue(none.getCornerRadius() > 0);
        int plain = none.getBitmap().getPixel(40, 40);
        // OR-ing in 0xff000000 forces the alpha byte to opaque, so only the RGB of the unfiltered
        // thumbnail is compared.
        assertEquals("the null entry shows the blue unfiltered thumbnail", Color.rgb(40, 110, 200), plain | 0xff000000);
        int g = gray.getBitmap().getPixel(40, 40);
        // The gray filter leaves red, green and blue equal. The hex string names the pixel if the
        // check fails.
        assertTrue(Integer.toHexString(g), Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));

        row(rv, 1, R.id.item_rv_filter_iv).performClick();
        assertEquals(ImageFilter.Filter.GRAY, clicked[0]);
        row(rv, 0, R.id.item_rv_filter_iv).performClick();
        assertNull(clicked[0]);
    }

    @Test
    public void templateRowsShowByShapeAndATapHighlightsThatRowOnly() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_start_rv_templates);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // A 20x30 bitmap is taller than wide and a 30x20 one is wider than tall, so row 0 should
        // use the vertical layout and row 1 the horizontal one. The second argument makes row 0
        // selected at the start.
        RecyclerViewTemplateAdapter adapter = new RecyclerViewTemplateAdapter(new ArrayList<>(Arrays.asList(
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888))), 0);
        rv.setAdapter(adapter);
        AppRun.layout(rv);

        View vertical0 = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv_template_layout_vertical);
        View horizontal0 = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv_template_layout_horizontal);
        assertEquals(View.VISIBLE, vertical0.getVisibility());
        assertEquals(View.GONE, horizontal0.getVisibility());
        // The selected row's visible layout carries the highlight colour, while unselected rows
        // stay transparent.
        assertEquals(Color.parseColor("#968C9EFF"), ((ColorDrawable) vertical0.getBackground()).getColor());
        View horizontal1 = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rv_template_layout_horizontal);
        assertEquals(View.VISIBLE, horizontal1.getVisibility());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) horizontal1.getBackground()).getColor());

        horizontal1.performClick();
        // A second layout rebinds both rows after the tap, so when the backgrounds are read again
        // the highlight has moved from row 0 to row 1.
        AppRun.layout(rv);
        assertEquals(1, adapter.getSelected());
        assertEquals(Color.parseColor("#968C9EFF"), ((ColorDrawable) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_rv_template_layout_horizontal).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_rv_template_layout_vertical).getBackground()).getColor());
    }
}
