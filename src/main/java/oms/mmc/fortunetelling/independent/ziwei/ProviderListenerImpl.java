package oms.mmc.fortunetelling.independent.ziwei;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.provider.PayCallback;
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonInfo;

/**
 * A purchase went through: the analysis shows the page now unlocked; the 流年 chart opens the year bought. A purchase
 * that failed leaves the page as it is (the pay helper told why).
 */
public class ProviderListenerImpl implements PayCallback {
    private MingPanAnalysisDetailActivity analysisActivity;
    private LiuNianActivity liuNianActivity;

    public ProviderListenerImpl(MingPanAnalysisDetailActivity activity) {
        this.analysisActivity = activity;
    }

    public ProviderListenerImpl(LiuNianActivity activity) {
        this.liuNianActivity = activity;
    }

    @Override
    public void onPaySuccess(PersonInfo person, String[] payKeys) {
        if (analysisActivity != null) {
            analysisActivity.personInfo = person;
            analysisActivity.refreshAfterReview();
        } else if (liuNianActivity != null) {
            liuNianActivity.personInfo = person;
            liuNianActivity.findViewById(R.id.yuncheng_year_btn).performClick();
        }
    }

    @Override
    public void onPayFailed(String message) {
    }
}
