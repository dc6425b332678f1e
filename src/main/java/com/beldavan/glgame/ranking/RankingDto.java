/*
 * Pairs a 1-based rank, assigned in reply order by RankingDialog, with one NadeWanBean parsed from
 * the ranking reply.
 */
package com.beldavan.glgame.ranking;

public class RankingDto {

	int rank;
	NadeWanBean nadeWanBean;
	
	public RankingDto(int rank,NadeWanBean nadeWanBean){
		this.rank = rank;
		this.nadeWanBean = nadeWanBean;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public NadeWanBean getNadeWanBean() {
		return nadeWanBean;
	}

	public void setNadeWanBean(NadeWanBean nadeWanBean) {
		this.nadeWanBean = nadeWanBean;
	}

	
}
