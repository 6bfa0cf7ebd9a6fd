/*
 * Decodes pushed auction-list updates into Auction lists and rebroadcasts them through a static
 * subject shared by all instances, so any code can subscribe without holding a receiver.
 */
package com.os.bdauction.socket.pushreceiver;

import com.alibaba.fastjson.JSON;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.socket.SocketResponse;
import com.simpleguava.base.Predicate;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 处理服务器推过来的信息
 */
public class AuctionUpdateReceiver implements Predicate<SocketResponse> {

	public static final String UPDATE_AUCTION_LIST = "auctionlist";

	@Override
	public boolean apply(SocketResponse input) {
		if (input.method.equals(UPDATE_AUCTION_LIST)) {
			// json must be a JSON array of auctions; apply returns true only for this method.
			List<Auction> updateAuctions = JSON.parseArray(input.json, Auction.class);
			onServerPushAuctionUpdate(updateAuctions);
			return true;
		}

		return false;
	}

	/**
	 * A PublishSubject replays nothing: subscribers see only lists pushed after they subscribe.
	 */
	private static PublishSubject<List<Auction>> auctionUpdateSubject = PublishSubject.create();

	public static void onServerPushAuctionUpdate(List<Auction> updateAuctions) {
		auctionUpdateSubject.onNext(updateAuctions);
	}

	public static Observable<List<Auction>> observeAuctionUpdate() {
		return auctionUpdateSubject.asObservable().subscribeOn(Schedulers.computation());
	}

}
