/*
 * Shows a list of bank names sorted by pinyin, with a letter index for fast scrolling.
 * setupBankList replaces the adapter's own copy of the names, sorts it, rebuilds the section
 * letters and then tells attached views to refresh. getView reuses recycled rows through a
 * tag-held ViewItem. getPositionForSection maps an index letter back to the first matching row in
 * the sorted list.
 */
package com.os.bdauction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.os.bdauction.R;
import com.os.bdauction.bo.BankListBo;
import com.os.bdauction.utils.FontManager;
import com.simpleguava.collect.FluentIterable;
import com.simpleguava.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class BankAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The adapter keeps its own list; setupBankList copies the caller's entries into it rather
     * than holding the caller's list.
     */
    private List<String> mBankList = new ArrayList<>();
    private String[] sections = new String[0];

    public void setupBankList(List<String> bankList) {
        mBankList.clear();
        mBankList.addAll(bankList);

        // Sorting first puts names sharing a pinyin initial next to each other, so
        // getPositionForSection's first match is the start of that letter's block.
        Collections.sort(mBankList, BankListBo.PINYIN_COMPARATOR);

        setupSections();

        // Sent only after the list and the sections are both rebuilt, so a refreshed view never
        // sees new rows with old section letters.
        notifyDataSetChanged();
    }

    private void setupSections() {
        // The TreeSet removes duplicate initials and orders them by String order; for example,
        // initials Z, G, Z become the sections G, Z.
        TreeSet<String> sortedSections = new TreeSet<>(FluentIterable.from(mBankList).transform(BankListBo::getFirstLetterInPinYin).toList());
        sections = sortedSections.toArray(new String[sortedSections.size()]);
    }

    @Override
    public int getCount() {
        return mBankList.size();
    }

    @Override
    public String getItem(int i) {
        return mBankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever setupBankList re-sorts the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItem viewItem;
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; its holder is stored as the
            // tag so later calls skip findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.holder_bank_item, null);
            viewItem = new ViewItem(convertView);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        viewItem.setBankName(getItem(position));

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans the list in order and returns the index of the first name whose first character's
        // pinyin starts with the section string; an index outside the sections array throws.
        return Iterables.indexOf(mBankList, s -> Pinyin.toPinyin(s.charAt(0)).startsWith(sections[sectionIndex]));
    }

    @Override
    public int getSectionForPosition(int position) {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    private static class ViewItem {
        TextView bankName;

        public ViewItem(View rootView) {
            bankName = (TextView) rootView.findViewById(R.id.bank_name);
            FontManager.changeFont(bankName);
        }

        public void setBankName(String bank) {
            bankName.setText(bank);
        }
    }
}
