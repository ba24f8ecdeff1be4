/*
 * Opens the company-course list from the main screen's home tab. It checks that the list shows the
 * company's courses in the server's order and that the second row opens the player on course "2".
 */
package com.cynotor.app.catalogue;

import com.cynotor.app.R;
import com.cynotor.app.controller.activity.CompanyCourseVideoListActivity;
import com.cynotor.app.controller.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The company's purchased courses, from the home tab. */
public class CompanyCoursesTest extends CatalogueBase {
    @Test
    public void theCompanysCoursesOpenInThePlayer() {
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait polls until the home tab's view holds the button, so the click below does not
        // hit a null.
        waitUntil("the home tab", () -> main.findViewById(R.id.tv_company_course) != null);
        main.findViewById(R.id.tv_company_course).performClick();
        CompanyCourseVideoListActivity list = next(CompanyCourseVideoListActivity.class);
        rows(list.getWindow().getDecorView(), 3);
        assertEquals(Arrays.asList("销售谈判策略", "团队管理实战", "高效沟通技巧"), titles(list.findViewById(R.id.recyclerView)));
        tapRow(list.getWindow().getDecorView(), 1);
        playerOpens("2");
    }
}
