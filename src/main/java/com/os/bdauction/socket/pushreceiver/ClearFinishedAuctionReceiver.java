/*
 * Turns a pushed list of finished auctions into Auction objects built from type and id alone and
 * emits them through a static subject, so subscribers learn which auctions to remove.
 */
package com.os.bdauction.socket.pushreceiver;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.context.AuctionType;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.socket.SocketResponse;
import com.simpleguava.base.Predicate;
import com.simpleguava.collect.FluentIterable;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ClearFinishedAuctionReceiver implements Predicate<SocketResponse> {

	public static final String AUCTION_CLEAR = "auctionclear";

	@Override
	public boolean apply(SocketResponse input) {
		if (AUCTION_CLEAR.equals(input.method)) {
			onClearFinishedAuction(input.json);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Holds one entry of the pushed array. fastjson fills only public fields, so type and aucId
	 * are public, as in UserStatusChangeReceiver.UserStatus.
	 */
	static final class FinishedAuction {

		public int type;

		public long aucId;

	}

	private static PublishSubject<List<Auction>> clearFinishedAuctionSubject = PublishSubject.create();

	public static void onClearFinishedAuction(String json) {
		// Each array entry maps to Auction.createAuction(AuctionType.of(type), aucId); for example
		// [{type:1,aucId:7}] yields one Auction for id 7, and an empty array emits an empty list.
		List<Auction> auctionsNeedRemove = FluentIterable.from(JSON.parseArray(json, FinishedAuction.class)).transform(input -> Auction.createAuction(AuctionType.of(input.type), input.aucId)).toList();
		clearFinishedAuctionSubject.onNext(auctionsNeedRemove);
	}

	public static Observable<List<Auction>> clearFinishedAuctionObservable() {
		// Unlike the auction-update stream, no scheduler is applied here.
		return clearFinishedAuctionSubject.asObservable();
	}

}
