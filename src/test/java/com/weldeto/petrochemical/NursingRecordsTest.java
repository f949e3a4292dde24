/*
 * Exercises the nursing-records screen, which lists the records of one relative in one month, with
 * both choices made through picker dialogs that pick sets and confirms. Rows are read from the
 * RecyclerView after a forced measure and layout, so every row that fits exists as a child view. A
 * detail screen is reached through its static start helper with a record id and checked for its
 * header texts and rows of alternating colour. The presenter is also called directly with an
 * anonymous view, and the relatives it returns are shown through MyRelativesAdapter to check how
 * those rows are formatted.
 */
package com.weldeto.petrochemical;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldeto.petrochemical.ui.me.MyRelativesAdapter;
import com.weldeto.petrochemical.ui.me.MyRelativesInfo;
import com.weldeto.petrochemical.ui.nursingrecords.NursingRecordsActivity;
import com.weldeto.petrochemical.ui.nursingrecords.NursingRecordsContract;
import com.weldeto.petrochemical.ui.nursingrecords.NursingRecordsInfo;
import com.weldeto.petrochemical.ui.nursingrecords.NursingRecordsPresenter;
import com.weldeto.petrochemical.ui.nursingrecords.detail.NursingRecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class NursingRecordsTest extends AppTestCase {

    /**
     * The first relative's record times in the earlier month, expected both when that month is
     * picked directly and when the relative is picked again with that month kept.
     */
    private static final List<String> NOVEMBER = asList("2026-11-05 10:00", "2026-11-20 14:20");

    /**
     * Each test runs as the logged-in member, set before any screen is launched.
     */
    @Before
    public void logIn() {
        MyApplication.setUserId(MEMBER);
    }

    @Test
    public void listsFirstRelativeByMonthAndOpensRow() {
        NursingRecordsActivity activity = launch(NursingRecordsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // With no choice made, the list starts on the first relative and a default month, both
        // shown in the header views checked next.
        await(() -> texts(list, R.id.tv_title, R.id.tv_time).equals(asList("张建国的护理记录 2026-12-03 09:30", "张建国的护理记录 2026-12-10 15:00")));
        assertEquals("张建国", text(activity, R.id.tv_type));
        assertEquals("2026年12月", text(activity, R.id.tv_time));

        click(activity.findViewById(R.id.tv_time));
        // pick sets the year wheel and then the month wheel, in the order their NumberPickers
        // appear in the dialog's view tree.
        pick(2026, 11);
        assertEquals("2026年11月", text(activity, R.id.tv_time));
        await(() -> texts(list, R.id.tv_time).equals(NOVEMBER));

        click(list.getChildAt(1));
        Intent next = nextStartedActivity();
        assertEquals(NursingRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second row's record id travels as the int extra "id", and getIntExtra gives 0 if it
        // is missing.
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void eachChoiceKeepsTheOther() {
        NursingRecordsActivity activity = launch(NursingRecordsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> texts(list, R.id.tv_time).size() == 2);

        click(activity.findViewById(R.id.tv_type));
        // Index 1 on the only wheel picks the second relative, and the month chosen before is
        // kept.
        pick(1);
        assertEquals("李秀英", text(activity, R.id.tv_type));
        await(() -> texts(list, R.id.tv_time).equals(asList("2026-12-05 08:50")));

        click(activity.findViewById(R.id.tv_time));
        pick(2026, 11);
        // The second relative has no records in the earlier month, so the list empties while both
        // choices are held.
        await(() -> texts(list, R.id.tv_time).isEmpty());

        click(activity.findViewById(R.id.tv_type));
        pick(0);
        await(() -> texts(list, R.id.tv_time).equals(NOVEMBER));
    }

    @Test
    public void detailShowsStripedItems() {
        // start is given a launched list activity as its context; the intent it starts is then
        // taken back and launched to build the detail screen for record 2.
        NursingRecordDetailActivity.start(launch(NursingRecordsActivity.class), 2);
        NursingRecordDetailActivity activity = launch(NursingRecordDetailActivity.class, nextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> texts(list, R.id.tv_xiangmu, R.id.tv_shijian, R.id.tv_ren).equals(asList("康复训练 15:00 孙磊", "助浴 16:00 赵敏", "测量血糖 16:40 孙磊")));
        assertEquals("张建国", text(activity, R.id.tv_name));
        assertEquals("110105194803150012", text(activity, R.id.tv_card));
        assertEquals("2026-12-10 15:00", text(activity, R.id.tv_time));
        int[] colors = {activity.getColor(R.color._ffffff), activity.getColor(R.color._220070b8)};
        // Rows alternate between the two colour resources starting at row 0, so rows 0 and 2 take
        // colors[0] and row 1 takes colors[1].
        for (int i = 0; i < 3; i++) {
            assertEquals(colors[i % 2], ((ColorDrawable) list.getChildAt(i).findViewById(R.id.ll).getBackground()).getColor());
        }
    }

    @Test
    public void relativesRows() {
        List<MyRelativesInfo> relatives = new ArrayList<>();
        // Only onMyRelatives collects anything; a failure lands in the empty onFail, and the wait
        // below never sees two relatives.
        new NursingRecordsPresenter(new NursingRecordsContract.INursingRecordsView() {
            public void onFail(String msg) {
            }

            public void onMyRelatives(List<MyRelativesInfo> data) {
                relatives.addAll(data);
            }

            public void onNursingRecords(List<NursingRecordsInfo> data) {
            }
        }).loadMyRelatives();
        await(() -> relatives.size() == 2);
        RecyclerView list = launch(NursingRecordsActivity.class).findViewById(R.id.recyclerView);
        // A launched activity's list is borrowed only to give the adapter real views to bind and
        // measure.
        list.setAdapter(new MyRelativesAdapter(relatives));
        assertEquals(asList("张建国 男  78岁", "李秀英 女  76岁"), texts(list, R.id.tv_userName, R.id.tv_userId));
    }

    /** Each row's texts of those views, space-joined. */
    private static List<String> texts(RecyclerView list, int... ids) {
        // An exact 2000 by 2000 px measure and layout makes the RecyclerView create children for
        // the rows that fit, so rows past that height would not be returned.
        int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 2000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringJoiner row = new StringJoiner(" ");
            for (int id : ids) {
                row.add(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            texts.add(row.toString());
        }
        return texts;
    }

    /** Sets the open picker's wheels and taps confirm. */
    private static void pick(int... values) {
        // The list grows as each group's children are appended, so the index loop walks the whole
        // dialog tree breadth-first; NumberPickers are set in the order met and their own children
        // are not walked.
        List<View> views = new ArrayList<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int wheel = 0;
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof NumberPicker) {
                ((NumberPicker) views.get(i)).setValue(values[wheel++]);
            } else if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        // Every TextView reading "确认" is clicked, and only after all wheels are set, so the
        // confirm sees the new values.
        for (View v : views) {
            if (v instanceof TextView && "确认".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
