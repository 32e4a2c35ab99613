package com.torvoto.android.number.lite;

import android.content.Intent;

/**
 * Last match level: the game of MatchOne, with SEVEN, EIGHT and NINE, then TWO, FIVE and TEN; after
 * it the menu opens.
 */
public class MatchEight extends MatchOne{

	{
		// Runs after MatchOne's field initializers, so these tables replace its rounds before
		// onCreateResources reads them.
		slotNames=new String[][]{{NumberScenes.SEVEN,NumberScenes.EIGHT,NumberScenes.NINE},{NumberScenes.TWO,NumberScenes.FIVE,NumberScenes.TEN}};
		boxFiles=new String[][]{{"lolipop7.png","candy8.png","cupcake9.png"},{"cupcake2.png","donut5.png","lolipop10.png"}};
		clips=new int[][]{{R.raw.seven,R.raw.eight,R.raw.nine},{R.raw.two,R.raw.five,R.raw.ten}};
		pieceNames=new String[][]{{NumberScenes.NINE,NumberScenes.SEVEN,NumberScenes.EIGHT},{NumberScenes.FIVE,NumberScenes.TWO,NumberScenes.TEN}};
		pieceFiles=new String[][]{{"nine.png","seven.png","eight.png"},{"five.png","two.png","ten.png"}};
		slotFiles=new String[]{"number1.png","number2.png"};
		snaps=new float[][]{{50,33},{70,35}};
	}

	/** After round two the menu opens. */
	@Override
	protected void nextLevel() {
		// Unlike MatchOne, no interstitial is requested here; audio is released before the
		// activity finishes.
		releaseAudio();
		finish();
		startActivity(new Intent(MatchEight.this,Menuscreen.class));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
