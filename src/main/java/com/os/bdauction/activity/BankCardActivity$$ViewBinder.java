/*
 * Connects BankCardActivity's layout to its fields and click handlers. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target. It then
 * attaches click listeners to the commit button and to the bank and region containers, and each
 * listener passes the clicked view to the matching target method. unbind clears the six fields, so
 * the activity may use them only between bind and unbind.
 */
package com.os.bdauction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // bound layout, so every listed view must exist there.
    view = finder.findRequiredView(source, R.id.at_bank_card_input_owner_name, "field 'mBankOwnerNameTv'");
    target.mBankOwnerNameTv = finder.castView(view, R.id.at_bank_card_input_owner_name, "field 'mBankOwnerNameTv'");
    view = finder.findRequiredView(source, R.id.at_bank_card_input_card_no, "field 'mBankNumberTv'");
    target.mBankNumberTv = finder.castView(view, R.id.at_bank_card_input_card_no, "field 'mBankNumberTv'");
    view = finder.findRequiredView(source, R.id.at_bank_card_choose_bank, "field 'mBankInfoTv'");
    target.mBankInfoTv = finder.castView(view, R.id.at_bank_card_choose_bank, "field 'mBankInfoTv'");
    view = finder.findRequiredView(source, R.id.at_bank_card_choose_area, "field 'mRegionInfoTv'");
    target.mRegionInfoTv = finder.castView(view, R.id.at_bank_card_choose_area, "field 'mRegionInfoTv'");
    view = finder.findRequiredView(source, R.id.at_bank_card_choose_branch, "field 'mBranchInfoTv'");
    target.mBranchInfoTv = finder.castView(view, R.id.at_bank_card_choose_branch, "field 'mBranchInfoTv'");
    view = finder.findRequiredView(source, R.id.at_bank_card_btn_commit, "field 'setupBankCardBtn' and method 'onClickCommitSettings'");
    target.setupBankCardBtn = finder.castView(view, R.id.at_bank_card_btn_commit, "field 'setupBankCardBtn'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCommitSettings(p0);
      }
    });
    // The containers get a listener but no field, so a tap anywhere in the bank or region row
    // opens the matching picker.
    view = finder.findRequiredView(source, R.id.at_bank_card_input_area_container, "method 'onChooseBankRegion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChooseBankRegion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.at_bank_card_input_bank_container, "method 'onClickChooseBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickChooseBank(p0);
      }
    });
  }

  /**
   * The listeners attached in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mBankOwnerNameTv = null;
    target.mBankNumberTv = null;
    target.mBankInfoTv = null;
    target.mRegionInfoTv = null;
    target.mBranchInfoTv = null;
    target.setupBankCardBtn = null;
  }
}
