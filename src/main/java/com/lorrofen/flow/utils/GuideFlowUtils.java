package com.lorrofen.flow.utils;

/**
 * Steps of the guide shown after registering: contacts, then school mates ("schoolmate2"), then
 * the recommended talents ("expert2"), which ends the guide.
 */
public class GuideFlowUtils {

    /**
     * Opens the page after the school-mate step; prePage is the step being left, which the next
     * page reports as its previous page.
     */
    public static void onGuideNext(String source, String prePage) {
        SimplePageNavigator.openRecommendTalent(source, prePage);
    }
}
