/*
 * Opens the report screen from an artwork's more menu and checks its rules. Sending with no reason
 * chosen only shows a toast and stores nothing. After two reasons are tapped, the server receives
 * one report carrying the reason tapped last, so the reasons act as a single choice.
 */
package com.zenravio.art.ui.module.detail;

import static org.junit.Assert.*;

import com.zenravio.art.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ReportActivityTest extends Screens {

    @Test
    public void sendsTheChosenReasonAndRefusesNone() {
        ArtDetailActivity detail = ArtDetailActivityTest.open(108);
        detail.moreButton.performClick();
        assertEquals("举报", texts(tapInDialog(R.id.btn_delete).findViewById(R.id.btn_delete)).get(0));
        ReportActivity report = follow(detail, ReportActivity.class);
        assertEquals("举报“苏青”发布的艺术品", texts(report.findViewById(R.id.title_left)).get(0));

        report.findViewById(R.id.title_right).performClick();
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports().isEmpty());

        report.findViewById(R.id.item_ad).performClick();
        report.findViewById(R.id.item_sex).performClick();
        report.findViewById(R.id.title_right).performClick();
        idleUntil(report::isFinishing);
        assertEquals(List.of("artwork 108 by 0: 色情低俗"), server.reports());
    }
}
