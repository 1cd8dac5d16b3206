/*
 * Reads the province and city table once, in the constructor, into two lists that share their
 * indexes. showAddressDialog shows a wheel for each and starts them at the stored province and
 * city, or at the first entries when these are missing. A change on the province wheel refills the
 * city wheel. Confirming stores the pair in province and city and passes it to OnCityTextChange.
 * province and city hold the last confirmed choice.
 */
package com.zenravio.art.widget.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Logger;

/**
 * Picks a province and one of its cities on two wheels in a dialog. The places come from
 * res/raw/cities, one province a line followed by its cities. The choice is reported as
 * "province  city".
 */
public class AddressView {
    private final Context context;
    private final List<String> provinces = new ArrayList<String>();
    /**
     * cities.get(i) holds the cities of provinces.get(i).
     */
    private final List<String[]> cities = new ArrayList<String[]>();
    private String province;
    private String city;
    private OnCityTextChange onCityTextChange;

    public AddressView(Context context) {
        this(context, null);
    }

    /**
     * Starts from the user's place, if the user has one.
     */
    public AddressView(Context context, User user) {
        this.context = context;
        if (user != null && user.detail != null) {
            province = user.detail.province;
            city = user.detail.city;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.cities), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Names are split on runs of whitespace: a line "A B C" gives province A with
                // cities B and C.
                String[] names = line.trim().split("\\s+");
                // Blank lines and lines with a single name are skipped, so each province kept has
                // at least one city.
                if (names.length > 1) {
                    provinces.add(names[0]);
                    cities.add(Arrays.copyOfRange(names, 1, names.length));
                }
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the lists keep the lines read so far.
            Logger.log(e);
        }
    }

    public void setOnCityTextChange(OnCityTextChange onCityTextChange) {
        this.onCityTextChange = onCityTextChange;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void showAddressDialog() {
        // indexOf gives -1 for a null or unknown province, which becomes 0, the first province.
        int provinceIndex = Math.max(0, provinces.indexOf(province));
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        setNames(provinceWheel, provinces.toArray(new String[0]), provinceIndex);
        // In the same way, a city not found in that province starts the city wheel at its first
        // city.
        setNames(cityWheel, cities.get(provinceIndex),
                Math.max(0, Arrays.asList(cities.get(provinceIndex)).indexOf(city)));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Choosing another province shows that province's cities and resets the city wheel
                // to its first.
                setNames(cityWheel, cities.get(newValue), 0);
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        new AlertDialog.Builder(context)
                .setTitle("选择所在地")
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wheels are read only at confirm time; a cancel leaves province and
                        // city as they were.
                        province = provinces.get(provinceWheel.getValue());
                        city = cities.get(provinceWheel.getValue())[cityWheel.getValue()];
                        if (onCityTextChange != null) {
                            // The two names are joined with two spaces.
                            onCityTextChange.onChange(province + "  " + city);
                        }
                    }
                })
                .show();
    }

    private static void setNames(NumberPicker wheel, String[] names, int index) {
        // The old names are cleared before the range changes, so a new range never meets a names
        // array of another length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        // Keeps the picker's text field from taking focus, so the names are picked on the wheel
        // and not typed.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The value is set last, once the range and names fit the new list.
        wheel.setValue(index);
    }

    public interface OnCityTextChange {
        void onChange(String text);
    }
}
