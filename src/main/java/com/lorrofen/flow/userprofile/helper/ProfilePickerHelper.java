/*
 * Builds and shows three bigkoo pickers: a date picker, a two-level province/city picker and a
 * single-column star-sign picker. The pickers and their data lists sit in package-visible fields
 * so the small listener classes in this package can dismiss the pickers or read the lists.
 * Province data is read from a serializable cache under "profile_editor_province". If the cache is
 * empty, it is parsed from the province.json asset and saved back. The data is then flattened into
 * provinces and cityNames, whose indexes match the picker wheels. Selections go back to the caller
 * through the Action1/Action2 callbacks passed in.
 */
package com.lorrofen.flow.userprofile.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.response.ProvinceBean;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Desc: 处理profileEditor的picker
 */
public class ProfilePickerHelper {

    /**
     * Set by showStarSignPicker. ConfirmClickListener and CancelClickListener read it on click, so
     * it must be non-null before they run.
     */
    OptionsPickerView starSignPicker;
    /**
     * Fixed-size list of twelve entries. The first-wheel index maps straight into it, both in
     * indexOfStarSign and in StarSignSelectListener.
     */
    List<String> starSigns = Arrays.asList("\u6c34\u74f6\u5ea7", "\u53cc\u9c7c\u5ea7", "\u767d\u7f8a\u5ea7",
            "\u91d1\u725b\u5ea7", "\u53cc\u5b50\u5ea7", "\u5de8\u87f9\u5ea7",
            "\u72ee\u5b50\u5ea7", "\u5904\u5973\u5ea7", "\u5929\u79e4\u5ea7",
            "\u5929\u874e\u5ea7", "\u5c04\u624b\u5ea7", "\u6469\u7faf\u5ea7");

    /**
     * Parallel to cityNames: index i in both lists refers to the same province. fillProvinceData
     * rebuilds it, and ProvinceSelectListener indexes it with the picker's options.
     */
    List<ProvinceBean> provinces = new ArrayList<>();
    List<List<String>> cityNames = new ArrayList<>();
    /**
     * Replaced on each showTimePicker call. The finish and cancel buttons act on whatever picker
     * this field holds when they are clicked.
     */
    TimePickerView timePicker;

    private ProfilePickerHelper() {
    }

    public static ProfilePickerHelper create() {
        return new ProfilePickerHelper();
    }

    public TimePickerView getTimePicker() {
        return timePicker;
    }

    /**
     * Builds the date picker but does not show it; the caller gets it through getTimePicker. Each
     * call replaces timePicker.
     */
    public void showTimePicker(Activity activity, OnDismissListener dismissListener, Action1<String> timeCallback) {

        Calendar calendar = Calendar.getInstance();


        Calendar startDate = Calendar.getInstance();
        // Lower bound of the selectable range. Calendar months count from zero.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();

        // Upper bound comes from TimeUtils.getYear, getMonth and getDay. TimeSelectListener
        // separately drops any date after now.
        endDate.set(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());

        // Opens on the current date and uses the custom layout whose buttons
        // TimePickerLayoutListener wires to this helper. The type array turns on only the first
        // three wheels: year, month and day.
        timePicker = new TimePickerBuilder(activity, TimeSelectListener.create(timeCallback))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_options, TimePickerLayoutListener.create(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(ResourceUtils.getColor(R.color.main_gray))
                .setBgColor(ResourceUtils.getColor(android.R.color.white))
                .setTextColorCenter(ResourceUtils.getColor(R.color.dark))
                .setTextColorOut(ResourceUtils.getColor(R.color.cool_grey))
                .build();


        // Set after build, so the caller is told whenever this picker closes.
        timePicker.setOnDismissListener(dismissListener);
    }

    /**
     * Parses the province.json asset into one ProvinceBean per array element. On a JSONException,
     * the list built so far is returned, so a malformed file gives a partial or empty list and the
     * method returns a non-null list.
     */
    private static ArrayList<ProvinceBean> loadProvinces() {
        String json = FeedViewUtils.readAssetText("province.json");
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray jArray = new JSONArray(json);
            Gson gson = JsonUtils.getPlainGson();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.optJSONObject(i);
                // Each element is turned back into a string so Gson can map it onto ProvinceBean.
                ProvinceBean provinceBean = gson.fromJson(jObject.toString(), ProvinceBean.class);
                provinces.add(provinceBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return provinces;
    }

    /**
     * Shows the province/city picker and preselects nowProvince/nowCity when either is non-empty.
     * It returns without showing anything when the activity is null or finishing, or when the
     * loaded lists are empty. The unchecked cast is the cached Serializable read below.
     */
    @SuppressWarnings("unchecked")
    public void showProvincePicker(Activity activity, String nowProvince, String nowCity, OnDismissListener dismissListener, Action2<String, String> province) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommentDataProvider commentDataProvider = FeedViewUtils.getCommentDataProvider2();
        ArrayList<ProvinceBean> provinces_load = null;
        try {
            // Any exception while reading or casting the cached value is logged and treated as a
            // cache miss.
            provinces_load = (ArrayList<ProvinceBean>) commentDataProvider.getSerializable("profile_editor_province");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a miss, the asset is parsed and written back so later calls skip parsing. An empty
        // parse result is cached as well.
        if (provinces_load == null) {
            provinces_load = loadProvinces();
            commentDataProvider.saveSerializable("profile_editor_province", provinces_load);
        }
        if (provinces_load == null) {
            return;
        }

        // Clears the fields before filling them, so calling this again on the same helper does
        // not add the data a second time.
        fillProvinceData(provinces_load);

        // An empty cache or asset leaves both lists empty, so no picker is shown.
        if (ObjectUtils.isEmpty2(provinces) || ObjectUtils.isEmpty2(cityNames)) {
            return;
        }

        // The default selection is the first province and its first city. resolveSelection runs
        // only when a current value is given.
        int[] options = new int[]{0, 0};
        if (!ResourceUtils.isEmpty(nowProvince) || !ResourceUtils.isEmpty(nowCity)) {
            options = resolveSelection(provinces, nowProvince, nowCity);
        }

        // Attaches to the activity's content view. ProvinceSelectListener maps the chosen indexes
        // back through provinces and cityNames.
        OptionsPickerView provincePicker = new OptionsPickerBuilder(activity, ProvinceSelectListener.create(this, province))
                .setTitleBgColor(ResourceUtils.getColor(R.color.white))
                .setSelectOptions(options[0], options[1])
                .setCancelColor(ResourceUtils.getColor(R.color.cool_grey))
                .setBgColor(ResourceUtils.getColor(R.color.white))
                .setSubmitColor(ResourceUtils.getColor(R.color.mid_blue))
                .setDividerColor(ResourceUtils.getColor(R.color.mid_blue))
                .setTextColorCenter(ResourceUtils.getColor(R.color.mid_blue))
                .setSubCalSize(13)
                .setSubmitText(ResourceUtils.getString(R.string.text_confirm))
                .setTextColorOut(ResourceUtils.getColor(R.color.cool_grey))
                .setContentTextSize(20)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // This picker is held only in a local, so the dismiss listener and the Action2 are the
        // caller's only hooks into it.
        provincePicker.setOnDismissListener(dismissListener);
        // 设置省、市两级数据
        provincePicker.setPicker(provinces, cityNames, null);
        //弹出选择器
        provincePicker.show();
    }

    /**
     * Builds and shows a one-wheel picker over starSigns, attached to parent when given, otherwise
     * to the activity's content view. Each call replaces starSignPicker, which the custom layout's
     * confirm and cancel buttons act on.
     */
    public void showStarSignPicker(Activity activity, String starSign, ViewGroup parent, Action1<String> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Where starSign is null or unknown, indexOfStarSign returns 0.
        starSignPicker = new OptionsPickerBuilder(activity, StarSignSelectListener.create(this, callback))
                .setLayoutRes(R.layout.layout_star_sign_picker_view, StarSignLayoutListener.create(this))
                .setTitleBgColor(ResourceUtils.getColor(R.color.white))
                .setSelectOptions(indexOfStarSign(starSign), 0)
                .setBgColor(ResourceUtils.getColor(R.color.white))
                .setTextColorCenter(ResourceUtils.getColor(R.color.dark))
                .setTextColorOut(ResourceUtils.getColor(R.color.cool_grey))
                .setContentTextSize(24)
                .setDecorView(parent == null ? (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content) : parent)
                .build();
        // Only the first wheel gets data; the null second and third lists leave a single column.
        starSignPicker.setPicker(this.starSigns, null, null);
        starSignPicker.show();
    }

    /**
     * Linear search using equals on the list entries. A null starSign never matches, and any name
     * not in the list falls back to index 0.
     */
    private int indexOfStarSign(String starSign) {
        if (!CollectionUtils.isEmpty(starSigns)) {
            for (int i = 0; i < starSigns.size(); i++) {
                if (starSigns.get(i).equals(starSign)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Maps the current province and city names to wheel indexes, leaving 0 for any part not found.
     * Names are rewritten first: text_hongkong_district becomes province text_hongkong, with the
     * original nowProvince as the city. text_aomen_district becomes province text_aomen, with
     * text_aomen_district as the city. A city equal to text_taiwan is copied into the province
     * slot.
     */
    private int[] resolveSelection(List<ProvinceBean> provinces, String nowProvince, String nowCity) {
        int[] options = new int[]{0, 0};
        String nowFatherCity = nowProvince;
        String nowSubCity = nowCity;
        if (ResourceUtils.getString(R.string.text_hongkong_district).equals(nowFatherCity)) {
            nowFatherCity = ResourceUtils.getString(R.string.text_hongkong);
            nowSubCity = nowProvince;
        }
        if (ResourceUtils.getString(R.string.text_aomen_district).equals(nowFatherCity)) {
            nowFatherCity = ResourceUtils.getString(R.string.text_aomen);
            nowSubCity = ResourceUtils.getString(R.string.text_aomen_district);
        }
        if (ResourceUtils.getString(R.string.text_taiwan).equals(nowSubCity)) {
            nowFatherCity = nowSubCity;
        }
        // Any exception while matching, such as a null name or city list, resets both indexes to 0
        // rather than returning a half-resolved pair.
        try {
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceBean provinceBean = provinces.get(i);
                // Only the first province with a matching name is used; break stops the scan.
                if (provinceBean.getName().equals(nowFatherCity)) {
                    options[0] = i;
                    List<ProvinceBean.CityBean> subProvinces = provinceBean.getCityList();
                    resolveCityIndex(subProvinces, options, nowSubCity);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new int[]{0, 0};
        }
        return options;
    }


    /**
     * Writes the index of the first city named nowSubCity into options[1]. When no city matches,
     * options[1] keeps its earlier value, which is 0 from resolveSelection.
     */
    private void resolveCityIndex(List<ProvinceBean.CityBean> subProvinces, int[] options, String nowSubCity) {
        for (int i = 0; i < subProvinces.size(); i++) {
            if (subProvinces.get(i).getName().equals(nowSubCity)) {
                options[1] = i;
                break;
            }
        }
    }

    /**
     * 省份地址数据加载
     */
    private void fillProvinceData(ArrayList<ProvinceBean> provinces_load) {
        // Both lists are rebuilt together so index i stays aligned between provinces and
        // cityNames.
        provinces.clear();
        cityNames.clear();
        provinces.addAll(provinces_load);
        for (ProvinceBean provinceBean : provinces_load) {
            //该省的城市列表（第二级）
            List<String> cities = new ArrayList<>();
            // City names are kept in getCityList order, so a second-wheel index equals the
            // position in that province's city list.
            for (int c = 0; c < provinceBean.getCityList().size(); c++) {
                //添加城市
                String cityName = provinceBean.getCityList().get(c).getName();
                cities.add(cityName);
                //该城市的所有地区列表
                List<String> city_AreaList = new ArrayList<>();

                //无地区数据时添加空字符串
                if (provinceBean.getCityList().get(c).getArea() == null || ObjectUtils.isEmpty2(provinceBean.getCityList().get(c).getArea())) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(provinceBean.getCityList().get(c).getArea());
                }
            }
            // Added even when a province has no cities, so cityNames gets exactly one entry per
            // province.
            cityNames.add(cities);
        }
    }
}
