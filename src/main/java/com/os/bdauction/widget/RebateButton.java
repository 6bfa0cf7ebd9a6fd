/*
 * A bid button driven by a small state machine. States arrive from the presenter's RebateState
 * through stateMap, and each state sets the button's text, background colour and visibility. A tap
 * in BidNow runs the bid-now listener and moves to ConfirmBid, and a tap in ConfirmBid runs the
 * confirm listener. Each state change is also pushed to subscribers of observeStateChange until
 * the view is detached.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.RebateAucDetailPresenter;
import com.os.bdauction.utils.Resources;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 返利拍出价按钮
 */
public class RebateButton extends Button implements View.OnClickListener {
    /**
     * Each constant bundles the background colour, label and visibility that switchState applies
     * when the state is entered.
     */
    public enum State {
        Leading(Color.parseColor("#F77E77"), "领先中", View.VISIBLE),
        BidNow(Resources.color(R.color.highlight), "立即出价", View.VISIBLE),
        ConfirmBid(Resources.color(R.color.highlight), "确认出价", View.VISIBLE),
        /**
         * Finished hides the button entirely, with an empty label.
         */
        Finished(Color.TRANSPARENT, "", View.GONE),
        PreView(Color.parseColor("#F77E77"), "预展中", View.VISIBLE);

        final int background;
        final String buttonName;
        final int visibility;

        State(int background, String buttonName, int visibility) {
            this.background = background;
            this.buttonName = buttonName;
            this.visibility = visibility;
        }
    }

    /**
     * Holds four of the five states. ConfirmBid has no presenter counterpart and is reached only
     * by tapping in BidNow.
     */
    private Map<RebateAucDetailPresenter.RebateState, State> stateMap = new HashMap<>();
    {
        stateMap.put(RebateAucDetailPresenter.RebateState.PreView, State.PreView);
        stateMap.put(RebateAucDetailPresenter.RebateState.BidNow, State.BidNow);
        stateMap.put(RebateAucDetailPresenter.RebateState.Finished, State.Finished);
        stateMap.put(RebateAucDetailPresenter.RebateState.Leading, State.Leading);
    }

    /**
     * Starts as null, so the constructor's first switch never matches it and always applies
     * PreView's appearance.
     */
    private State currentState;
    /**
     * No-op defaults let onClick call the listeners without a null check before the setters
     * replace them.
     */
    private OnClickListener bidNowOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private OnClickListener confirmBidClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * As a PublishSubject it replays nothing. A subscriber sees only changes made after it
     * subscribes, so the constructor's PreView emission reaches no one.
     */
    public PublishSubject<State> stateObserver = PublishSubject.create();

    public RebateButton(Context context) {
        this(context, null);
    }

    public RebateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this as the real click handler through super, because this class's own
        // setOnClickListener is a final no-op.
        super.setOnClickListener(this);
        switchState(RebateAucDetailPresenter.RebateState.PreView);
    }

    public void switchState(@NonNull RebateAucDetailPresenter.RebateState rebateState) {
        State state = stateMap.get(rebateState);
        switchState(state);
    }

    /**
     * Re-entering the current state does nothing, so subscribers are not notified twice.
     * Subscribers are notified before the visibility, colour and text are updated.
     */
    private void switchState(State state) {
        if (state != currentState) {
            currentState = state;
            stateObserver.onNext(currentState);
            setVisibility(currentState.visibility);
            setBackgroundColor(currentState.background);
            setText(currentState.buttonName);
        }
    }

    /**
     * Completes the state stream, so subscribers to observeStateChange are told it has ended when
     * the button leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateObserver.onCompleted();
    }

    public Observable<State> observeStateChange() {
        return stateObserver.asObservable();
    }

    public State getCurrentState() {
        return currentState;
    }

    public void setOnConfirmBidClickListener(@NonNull OnClickListener listener) {
        confirmBidClickListener = listener;
    }

    public void setOnBidNowOnClickListener(@NonNull OnClickListener listener) {
        bidNowOnClickListener = listener;
    }

    /**
     * Swallows outside listeners, so the state-driven onClick cannot be replaced. Callers use the
     * two specific setters instead.
     */
    @Deprecated
    @Override
    public final void setOnClickListener(OnClickListener l) {
    }

    /**
     * Clicks in PreView, Leading or Finished do nothing. A click in ConfirmBid runs the confirm
     * listener and keeps the state unchanged.
     */
    @Override
    public void onClick(View v) {
        if (currentState == State.BidNow) {
            bidNowOnClickListener.onClick(v);
            switchState(State.ConfirmBid);
        } else if (currentState == State.ConfirmBid) {
            confirmBidClickListener.onClick(v);
        }
    }

    /**
     * Makes the button visible without changing currentState, for example after Finished has
     * hidden it.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

}
