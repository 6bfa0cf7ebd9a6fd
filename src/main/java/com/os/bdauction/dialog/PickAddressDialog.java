/*
 * Shows a full-width, bottom-anchored dialog with three linked number pickers for province, city
 * and area, filled from an address list loaded once in the constructor. Picker values are indices
 * into that nested list. A province change rebuilds cities and regions and resets both to 0, and a
 * city change rebuilds regions. Confirm sends the three displayed names, joined, to the receiver
 * and dismisses; cancel only dismisses.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.bo.AddressBo;
import com.os.bdauction.pojo.SimpleAddress;
import com.simpleguava.collect.FluentIterable;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class PickAddressDialog extends Dialog {
    public static final String TAG = PickAddressDialog.class.getName();

    @Bind(R.id.dialog_address_cancel)
    TextView mCancel;

    @Bind(R.id.dialog_address_confirm)
    TextView mConfirm;

    @Bind(R.id.dialog_address_province_picker)
    NumberPicker mProvincePicker;

    @Bind(R.id.dialog_address_city_picker)
    NumberPicker mCityPicker;

    @Bind(R.id.dialog_address_region_picker)
    NumberPicker mRegionPicker;

    /**
     * Called only from the confirm button; cancel never reaches it.
     */
    private final Action1<String> mResultReceiver;

    /**
     * Nested province, city and area data; each picker's value indexes one level of it.
     */
    private List<SimpleAddress> mAddressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_selector);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0F;
        lp.horizontalWeight = 0F;
        getWindow().setAttributes(lp);

        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        setPickerValueChangeListener();

        mCancel.setOnClickListener(view -> dismiss());
        mConfirm.setOnClickListener(view -> {
            mResultReceiver.call(getResult());
            dismiss();
        });

        // Index 0 for province and city fills the lower wheels with the first entry's children,
        // matching the starting selection of 0.
        String[] provinces = getProvinces(mAddressList);
        setupProvincePicker(provinces);
        String[] cities = getCities(mAddressList, 0);
        setupCityPicker(cities);
        String[] regions = getRegions(mAddressList, 0, 0);
        setupRegionPicker(regions);
    }

    /**
     * Data is loaded here because onCreate reads mAddressList to fill the pickers.
     */
    public PickAddressDialog(Context context, @NonNull Action1<String> resultReceiver) {
        super(context, R.style.PickAddressDialog);
        this.mResultReceiver = resultReceiver;
        mAddressList = AddressBo.getAddressList();
    }

    /**
     * Each picker's index reads its own displayed array. For example, values 1, 0, 2 over [A,B],
     * [C], [D,E,F] give "B  C  F", with two spaces between names.
     */
    private String getResult() {
        String province = mProvincePicker.getDisplayedValues()[mProvincePicker.getValue()];
        String city = mCityPicker.getDisplayedValues()[mCityPicker.getValue()];
        String region = mRegionPicker.getDisplayedValues()[mRegionPicker.getValue()];
        return TextUtils.join("  ", Arrays.asList(province, city, region));
    }

    private void setPickerValueChangeListener() {
        // The old city index may not exist under the new province, so cities are rebuilt and reset
        // to 0, and regions come from that first city.
        mProvincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] cities = getCities(mAddressList, newVal);
            setupCityPicker(cities);
            mCityPicker.setValue(0);

            String[] regions = getRegions(mAddressList, newVal, 0);
            setupRegionPicker(regions);
            mRegionPicker.setValue(0);
        });

        // The province index is read live, so regions come from the city at newVal of the
        // currently shown province.
        mCityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] regions = getRegions(mAddressList, mProvincePicker.getValue(), newVal);
            setupRegionPicker(regions);
            mRegionPicker.setValue(0);
        });
    }

    /**
     * Keeps list order, so a province picker value is also an index into the address list.
     */
    private static String[] getProvinces(List<SimpleAddress> simpleAddressList) {
        List<String> provinceList = FluentIterable.from(simpleAddressList)
                .transform(SimpleAddress::provinceName)
                .toList();
        return provinceList.toArray(new String[provinceList.size()]);
    }

    private static String[] getCities(List<SimpleAddress> simpleAddressList, int provinceIndex) {
        List<String> cityList = FluentIterable.from(simpleAddressList.get(provinceIndex).cities())
                .transform(SimpleAddress.City::cityName)
                .toList();
        return cityList.toArray(new String[cityList.size()]);
    }

    /**
     * Both indices must be in range for the current data, or get throws.
     */
    private static String[] getRegions(List<SimpleAddress> simpleAddressList, int provinceIndex, int cityIndex) {
        final List<SimpleAddress.Area> regions = simpleAddressList
                .get(provinceIndex).cities().get(cityIndex).areas();
        List<String> regionList = FluentIterable.from(regions)
                .transform(SimpleAddress.Area::areaName)
                .toList();
        return regionList.toArray(new String[regionList.size()]);
    }

    /**
     * If the list grows, the names are set before the max; if it shrinks, the max is lowered
     * first. Either way the range never exceeds the displayed array between calls. For example,
     * going from 5 names (max 4) to 3 takes the else branch: the max becomes 2, then the 3 names
     * are set.
     */
    private void setupRegionPicker(String[] regions) {
        if (mRegionPicker.getMaxValue() < regions.length) {
            mRegionPicker.setDisplayedValues(regions);
            mRegionPicker.setMaxValue(regions.length - 1);
        } else {
            mRegionPicker.setMaxValue(regions.length - 1);
            mRegionPicker.setDisplayedValues(regions);
        }
        // Min 0 keeps values equal to array indices, and wrapping rolls from the last name back to
        // the first.
        mRegionPicker.setMinValue(0);
        mRegionPicker.setWrapSelectorWheel(true);
    }

    /**
     * Uses the same grow-or-shrink ordering as setupRegionPicker.
     */
    private void setupProvincePicker(String[] provinces) {
        if (mProvincePicker.getMaxValue() < provinces.length) {
            mProvincePicker.setDisplayedValues(provinces);
            mProvincePicker.setMaxValue(provinces.length - 1);
        } else {
            mProvincePicker.setMaxValue(provinces.length - 1);
            mProvincePicker.setDisplayedValues(provinces);
        }
        mProvincePicker.setMinValue(0);
        mProvincePicker.setWrapSelectorWheel(true);
    }

    /**
     * Uses the same ordering, because the city list length changes with each province.
     */
    private void setupCityPicker(String[] cities) {
        if (mCityPicker.getMaxValue() < cities.length) {
            mCityPicker.setDisplayedValues(cities);
            mCityPicker.setMaxValue(cities.length - 1);
        } else {
            mCityPicker.setMaxValue(cities.length - 1);
            mCityPicker.setDisplayedValues(cities);
        }
        mCityPicker.setMinValue(0);
        mCityPicker.setWrapSelectorWheel(true);
    }
}
