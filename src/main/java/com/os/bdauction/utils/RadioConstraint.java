/*
 * Makes a set of compound buttons act as a single-choice group in which a click cannot uncheck the
 * last checked item. Click listeners replace the buttons' own checked listeners. Each click or
 * programmatic check passes through onCheckChanged, which enforces the rule and then forwards the
 * final state to the caller's listener.
 */
package com.os.bdauction.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import com.simpleguava.base.Optional;
import com.simpleguava.base.Predicates;
import com.simpleguava.collect.FluentIterable;
import com.simpleguava.collect.Iterables;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioConstraint<T extends CompoundButton> {
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    private final Set<T> radioItems;

    public RadioConstraint(@NonNull List<T> compoundButtons, @NonNull CompoundButton.OnCheckedChangeListener listener) {
        // Copied into a HashSet, so duplicate buttons collapse and iteration is not in list order;
        // check(int) and getCheckId take the first match in that order.
        radioItems = new HashSet<>(compoundButtons);
        mOnCheckedChangeListener = listener;
        for (T radioItem : radioItems) {
            radioItem.setChecked(false);
            // Old checked listeners are cleared so the setChecked calls made here do not fire
            // them; the caller's listener is reached only through onCheckChanged.
            radioItem.setOnCheckedChangeListener(null);
            radioItem.setOnClickListener(view -> onCheckChanged(view));
        }
    }

    final void onCheckChanged(View v) {
        if (!(v instanceof CompoundButton)) {
            return;
        }
        CompoundButton button = (CompoundButton) v;
        // A click has already toggled the button, so checked means it was just selected: clear
        // every item, then re-check this one.
        if (button.isChecked()) {
            unCheckedAll(radioItems);
            button.setChecked(true);
        } else {
            // keep at least one item checked
            boolean noneIsChecked = Iterables.all(radioItems, Predicates.not(o -> o.isChecked()));
            if (noneIsChecked) {
                button.setChecked(true);
            }
        }
        mOnCheckedChangeListener.onCheckedChanged(button, button.isChecked());
    }

    public void check(int id){
        Optional<T> firstMatch = FluentIterable.from(radioItems).firstMatch(o -> o.getId() == id);
        unCheckedAll(radioItems);
        if(firstMatch.isPresent()){
            firstMatch.get().setChecked(true);
            // Goes through onCheckChanged so the caller's listener is notified. With no matching
            // id every item stays unchecked and nothing is notified.
            onCheckChanged(firstMatch.get());
        }
    }

    public void check(@NonNull T button){
         check(button.getId());
    }


    private static <T extends CompoundButton>void unCheckedAll(Collection<T> buttons){
        for (T button : buttons) {
            button.setChecked(false);
        }
    }

    /**
     * Returns the id of the first checked button found, or -1 when none is checked.
     */
    public int getCheckId(){
       return FluentIterable.from(radioItems).firstMatch(o -> o.isChecked()).transform(o -> o.getId()).or(-1);
    }
}
