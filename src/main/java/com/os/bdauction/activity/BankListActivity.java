/*
 * Lets the user pick one bank name and returns it to the caller. The full list from BankListBo is
 * loaded once per instance and shown through BankAdapter, with a Sidebar tied to the ListView.
 * Pressing Enter in the search box shows the filtered list, and emptying the box restores the full
 * one. Tapping a row sets RESULT_OK with the name under BankCardActivity.BANK_RESULT_KEY and
 * finishes.
 */
package com.os.bdauction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.adapter.BankAdapter;
import com.os.bdauction.bo.BankListBo;
import com.os.bdauction.utils.SimpleTextWatcher;
import com.os.bdauction.widget.Sidebar;

import java.util.List;

public class BankListActivity extends BaseActivity {

    @Bind(R.id.bank_search)
    EditText mSearchView;

    @Bind(R.id.bank_list)
    ListView mListView;

    @Bind(R.id.bank_sidebar)
    Sidebar mSideBar;

    @Bind(R.id.bank_search_empty)
    TextView mSearchEmpty;

    private BankAdapter mBankAdapter = new BankAdapter();
    /**
     * Kept unfiltered, so every search runs against the full list and not against the rows
     * currently shown.
     */
    private final List<String> sourceBankList = BankListBo.getBankList();

    public static void startForPickBank(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ButterKnife.bind(this);

        mListView.setAdapter(mBankAdapter);
        mListView.setDivider(null);
        mListView.setFastScrollEnabled(false);
        mSideBar.setListView(mListView);
        // When the adapter has no rows, the list hides and mSearchEmpty shows in its place.
        mListView.setEmptyView(mSearchEmpty);

        mListView.setOnItemClickListener((parent, view, position, id) -> { // on item click
            // getItem reads from the adapter, so position refers to the list currently shown,
            // filtered or not.
            setResult(RESULT_OK, new Intent().putExtra(BankCardActivity.BANK_RESULT_KEY, mBankAdapter.getItem(position)));
            finish();
        });

        mSearchView.setOnKeyListener((v, keyCode, event) -> {
            // The event action is not checked; the search runs, the Enter key is consumed and the
            // soft keyboard is closed.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                search(mSearchView.getText().toString());
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });

        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box restores the full list; other edits leave the shown list alone
                // until Enter is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    showBankList(sourceBankList);
                }
            }
        });
        showBankList(sourceBankList);
    }

    private void search(String searchString) {
        final List<String> searchBankList = BankListBo.searchFromBankList(searchString, sourceBankList);
        // The message is set before the list is shown, so an empty result shows it at once; for
        // example, searching "abc" gives 没有找到"abc".
        mSearchEmpty.setText("没有找到\"" + searchString + "\"");
        showBankList(searchBankList);
    }

    private void showBankList(@NonNull final List<String> list) {
        mBankAdapter.setupBankList(list);
        // INVISIBLE rather than GONE keeps the sidebar's space in the layout while it is hidden.
        mSideBar.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

}
