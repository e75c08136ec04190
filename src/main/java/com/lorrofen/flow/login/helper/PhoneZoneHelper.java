/*
 * Loads a country list (name, dialing code, alias code) from a JSON asset and keeps it in memory.
 * It also builds a copy sorted by the short pinyin of each name, with the device's own country put
 * first. getInstance hands out one shared instance built through a holder class. loadCountryData
 * fills both lists on a background thread, while getSortedCountries and getAllCountries read the
 * asset on the calling thread when their list is empty. getLocalCountry matches the SIM country
 * ISO against alias codes and falls back to a built-in China entry. clear drops both lists so the
 * next getter reloads them.
 */
package com.lorrofen.flow.login.helper;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity.DataBean.AllBean;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 获取国家名称、国家代码等
 */

public class PhoneZoneHelper implements Handler.Callback {

    /**
     * Holder's static field is initialised when Holder is first used, so the one instance is
     * created on the first call here.
     */
    public static PhoneZoneHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        static final PhoneZoneHelper INSTANCE = new PhoneZoneHelper();

    }


    PhoneZoneHelper() {

    }

    /**
     * Every message is consumed (true is returned) without any action.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * The unsorted list as read from the asset; null until a load runs and again after clear.
     */
    List<AllBean> allCountries;

    public void loadCountryData() {
        ThreadUtils.runInBackground(() -> {
            // The sort runs after the read on the same background thread, so it always sees the
            // freshly loaded list.
            allCountries = readCountriesFromAssets();
            sortCountries();
        });
    }

    /**
     * Synchronized on the instance. It copies allCountries before sorting so the sort and the
     * inserted local entry leave the unsorted list untouched, and it does nothing while
     * allCountries is null.
     */
    final synchronized void sortCountries() {
        if (allCountries != null) {
            sortedCountries = new ArrayList<>(allCountries);
            Collections.sort(sortedCountries, PINYIN_COMPARATOR);
            insertLocalCountry(sortedCountries);
        }
    }

    /**
     * 根据SIM卡获取手机所在的国家
     *
     * @return 当前国家
     */
    public AllBean getLocalCountry() {
        String countryIso = MiscUtils.getSimCountryIso(ContextHolder.getContext());
        // With no SIM country there is nothing to match, so the China default is used.
        if (ResourceUtils.isEmpty(countryIso)) {
            return createChinaDefault();
        } else {
            // This may read the asset on the calling thread if the list has not been loaded yet.
            List<AllBean> countries = getAllCountries();
            if (ObjectUtils.isEmpty(countries)) {
                return createChinaDefault();
            } else {
                //遍历查找
                for (AllBean simpleCountry : countries) {
                    // A case-insensitive compare, so a lowercase ISO code still matches an
                    // upper-case alias code.
                    if (simpleCountry.getCountryAliasCode().equalsIgnoreCase(countryIso)) {
                        return simpleCountry;
                    }
                }
            }
        }
        // Reached when no alias code matches the SIM country.
        return createChinaDefault();
    }

    /**
     * Iterates allCountries directly, so it expects the list to be loaded already; unlike the
     * getters it does not load on demand.
     */
    public AllBean findByCountryCode(String countryCode) {
        for (AllBean allBean : allCountries) {
            if (allBean.getCountryCode().equalsIgnoreCase(countryCode)) {
                return allBean;
            }
        }
        return createChinaDefault();
    }


    /**
     * A new object on every call, with name and code taken from string resources. It gets the same
     * top flag and icon as the inserted local entry, but no alias code or letter.
     */
    @NonNull
    private AllBean createChinaDefault() {
        AllBean chinaCountry = new AllBean();
        chinaCountry.setCountryName(ResourceUtils.getString(R.string.text_china));
        chinaCountry.setCountryCode(ResourceUtils.getString(R.string.text_china_number));
        chinaCountry.top = true;
        chinaCountry.resId = R.drawable.icon_phone_zone_search;
        return chinaCountry;
    }

    /**
     * Returns the cached sorted list when it is non-empty; otherwise it rereads the asset and
     * sorts synchronously.
     */
    public List<AllBean> getSortedCountries() {
        if (ObjectUtils.isNotEmpty(sortedCountries)) {
            return sortedCountries;
        }
        allCountries = readCountriesFromAssets();
        sortCountries();
        return sortedCountries;
    }

    public List<AllBean> getAllCountries() {
        if (ObjectUtils.isNotEmpty(allCountries)) {
            return allCountries;
        }
        allCountries = readCountriesFromAssets();
        return allCountries;
    }

    /**
     * Any failure, such as a missing asset or bad JSON, is printed and turns into an empty list
     * rather than an exception.
     */
    final List<AllBean> readCountriesFromAssets() {
        List<AllBean> temp;

        AssetManager assetManager = ContextHolder.getContext().getResources().getAssets();
        try {
            InputStream open = assetManager.open("countryCode.json");
            PhoneZoneEntity entity = JsonUtils.getPlainGson().fromJson(new InputStreamReader(open), PhoneZoneEntity.class);
            temp = entity.getData().getAll();
        } catch (Exception e) {
            e.printStackTrace();
            temp = new ArrayList<>();
        }


        return temp;
    }


    /**
     * 首先插入当前用户国家
     */
    private void insertLocalCountry(List<AllBean> sortedCountries) {
        AllBean simCountry = getLocalCountry();
        // The fields are copied into a new object so that setting top and resId does not change
        // the entry held in allCountries. The local country therefore appears twice: at index 0
        // and again in its sorted position.
        AllBean currentCountry = new AllBean();
        if (simCountry != null) {
            currentCountry.setCountryName(simCountry.getCountryName());
            currentCountry.setCountryCode(simCountry.getCountryCode());
            currentCountry.setLetter(simCountry.getLetter());
            currentCountry.setCountryAliasCode(simCountry.getCountryAliasCode());
        }
        currentCountry.top = true;
        currentCountry.resId = R.drawable.icon_phone_zone_search;
        sortedCountries.add(0, currentCountry);
    }


    /**
     * Orders by the short-pinyin string, compared lexicographically. A name whose conversion fails
     * gets an empty key and sorts first.
     */
    private static final Comparator<AllBean> PINYIN_COMPARATOR = (o1, o2) -> {
        //首先比较拼音首个字母
        String lhsPinyin = getPinyinKey(o1);
        String rhsPinyin = getPinyinKey(o2);
        return lhsPinyin.compareTo(rhsPinyin);
    };

    private List<AllBean> sortedCountries;

    /**
     * This also stores the upper-cased first character as the item's letter, so sorting fills in
     * letters as a side effect. For example, a short pinyin of "ab" gives the letter "A".
     */
    private static String getPinyinKey(AllBean item) {
        String lhsPinyin = "";
        try {
            lhsPinyin = PinyinHelper.getShortPinyin(item.getCountryName());
            if (ObjectUtils.isNotEmpty(lhsPinyin)) {
                item.setLetter(lhsPinyin.substring(0, 1).toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lhsPinyin;
    }

    /**
     * The lists are emptied in place before being dropped, so any caller still holding a returned
     * list sees it become empty.
     */
    public void clear() {
        if (allCountries != null) {
            allCountries.clear();
        }
        allCountries = null;
        if (sortedCountries != null) {
            sortedCountries.clear();
        }
        sortedCountries = null;
    }
}
