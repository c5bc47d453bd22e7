/*
 * Shows a sectioned, scrollable list of countries with flag, name and dialing code, and returns
 * the chosen code to the activity that started it. onCreate binds the views and then calls
 * setupCountryList. setupCountryList loads the country data and builds one flat list of section
 * headers and countries. It sorts that list with compareCountries, then puts the popular countries
 * at the top under a fixed header. CountryListAdapter draws headers and rows, and a tapped row
 * ends the activity with its code as the result. The SideBar scrolls the list to the touched
 * letter's section and shows that letter in tvLetter while the finger is down.
 */
package com.seldetia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetia.app.R;

import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.countrycode.enums.Language;
import com.seldetia.app.ui.countrycode.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

import viewholders.CountryViewHolder;
import viewholders.SectionViewHolder;
import sectionlist.SectionAdapter;
import sectionlist.SectionAdapter.SectionHeader;
import countries.Country;
import countries.CountryItem;

public class CountryListActivity extends BaseToolbarSwipeBackActivity {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;

    @BindView(R.id.sb_letter)
    SideBar sbLetter;

    @BindView(R.id.tv_letter)
    TextView tvLetter;

    /**
     * Filled from Country.getPopularCountries and placed at the top of listItems after sorting, so
     * these keep the order that call returns.
     */
    public ArrayList<Country> popularCountries = new ArrayList<>();
    public ArrayList<Country> allCountries = new ArrayList<>();

    /**
     * Headers for the sorted part of the list, rebuilt on each setupCountryList call before they
     * are merged into listItems.
     */
    public final HashSet<SectionAdapter.SectionHeader> sectionHeaders = new HashSet<>();

    /**
     * Headers and countries mixed in display order; this exact list is handed to the adapter, so
     * its order is the on-screen order.
     */
    public final ArrayList<CountryItem> listItems = new ArrayList<>();

    class CountryListAdapter extends SectionAdapter<RecyclerView.ViewHolder> {

        public CountryListAdapter(List<? extends CountryItem> items) {
            // Hands SectionAdapter the list and '常', the same character setupCountryList uses as
            // the section name for sort keys that do not start with an ASCII letter.
            super(items, '常');
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, CountryItem item, int pos) {
            // Both casts rely on item rows being created by onCreateItemViewHolder and on every
            // non-header item in listItems being a Country.
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            Country country = (Country) item;
            countryViewHolder.flagImage.setImageResource(country.flagResId);
            countryViewHolder.nameText.setText(country.name);
            countryViewHolder.codeText.setText("+" + country.code);
            // The lambda captures this row's country, and a recycled row gets a new listener on
            // each bind, so a tap always reports the country currently shown.
            holder.itemView.setOnClickListener(view -> onCountryClick(country, view));
        }

        /**
         * Returns the dialing code with a leading "+" under the "countrycode" extra, for example
         * code 44 gives "+44", and closes the picker.
         */
        private void onCountryClick(Country model, View view) {
            // 创建一个用来存放结果的Intent
            final Intent intent = new Intent();
            // 将结果存放到Intent中
            intent.putExtra("countrycode", "+" + model.code);
            // 设置Activity回传参数为intent的内容和结果码RESULT_OK
            setResult(RESULT_OK, intent);
            // 关闭当前的Activity
            finish();
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, SectionHeader sectionHeader, int position) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Upper-casing turns a header made from a lower-case sort key such as "b" into "B";
            // non-Latin titles such as the '常' headers come out unchanged.
            sectionViewHolder.titleText.setText(sectionHeader.text.toUpperCase());
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CountryViewHolder(getLayoutInflater().inflate(R.layout.layout_country_list_item, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new SectionViewHolder(getLayoutInflater().inflate(R.layout.layout_country_list_section, parent, false));
        }
    }

    /**
     * 初始化数据
     */
    private void setupCountryList() {
        setTitle("选择国家/地区");
        // A failed load is only printed, and the list is then built from whatever
        // Country.getAllCountries returns.
        try {
            Language language = Language.SIMPLIFIED_CHINESE;
            Country.loadFromAssets(this, language);

            Country.loadFromJson(this, language);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Each collection is cleared before it is refilled, so running this again does not
        // duplicate rows or headers.
        allCountries.clear();
        allCountries.addAll(Country.getAllCountries());
        sectionHeaders.clear();
        listItems.clear();
        listItems.addAll(allCountries);


        // Each non-empty sort key contributes a header named after its first character, for
        // example "bahamas" gives "b". A key starting with anything other than an ASCII letter is
        // grouped under '常'.
        for (CountryItem country : allCountries) {
            String sortKey = country.getSortKey();
            if (!TextUtils.isEmpty(sortKey)) {
                char sectionName = sortKey.charAt(0);
                if (!isLetter(sectionName)) sectionName = '常';
                sectionHeaders.add(new SectionHeader(sectionName + ""));
            }
        }
        // Headers are added to the same list as the countries, so sorting puts each one directly
        // before its section. For example, header "b" compares lower-case against "bahamas" as a
        // shorter prefix and so sorts first.
        listItems.addAll(0, sectionHeaders);
        Collections.sort(listItems, (item1, item2) -> {
            return CountryListActivity.this.compareCountries(item1, item2);
        });
        popularCountries.clear();
        popularCountries.addAll(Country.getPopularCountries());
        // The popular block goes in after sorting so the comparator does not scatter it, and index
        // 0 then gets the "常用国家/地区" header above it.
        listItems.addAll(0, popularCountries);
        listItems.add(0, new SectionHeader("常用国家/地区"));

        CountryListAdapter adapter = new CountryListAdapter(listItems);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(layoutManager);
        // The divider decoration is added on every call, so calling setupCountryList more than
        // once would stack dividers.
        rvPick.setAdapter(adapter);
        rvPick.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        sbLetter.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // When adapter.positionOfLetter returns -1 for the touched letter, the list jumps
                // to the top instead.
                int position = adapter.positionOfLetter(letter);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                } else {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }

            @Override
            public void onReleased() {
                // Releasing the SideBar only hides the overlay letter; the scroll position stays
                // where the last letter put it.
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both sort keys must be non-empty. Keys starting with a letter sort case-insensitively and
     * come before all others. Among the rest, a header starting with '常' goes first, then plain
     * string order.
     */
    private int compareCountries(CountryItem item1, CountryItem item2) {
        String sortKey1 = item1.getSortKey();
        String sortKey2 = item2.getSortKey();
        String lowerCase1 = sortKey1.toLowerCase();
        String lowerCase2 = sortKey2.toLowerCase();
        char c1 = lowerCase1.charAt(0);
        char c2 = lowerCase2.charAt(0);
        if (isLetter(c1) && isLetter(c2)) return lowerCase1.compareTo(lowerCase2);
        if (isLetter(c1) && !isLetter(c2)) return -1;
        if (!isLetter(c1) && isLetter(c2)) return 1;
        if (c1 == '常' && item1 instanceof SectionHeader) return -1;
        if (c2 == '常' && item2 instanceof SectionHeader) return 1;
        return lowerCase1.compareTo(lowerCase2);
    }

    /**
     * Only ASCII a–z and A–Z count here, so a key beginning with an accented or non-Latin
     * character is treated as a non-letter in both grouping and sorting.
     */
    private boolean isLetter(char c) {
        return ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_country_code_list);
        // Binding must follow setContentView and come before setupCountryList, which uses rvPick,
        // sbLetter and tvLetter.
        ButterKnife.bind(this);
        setupCountryList();
    }
}
