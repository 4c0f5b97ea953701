/*
 * A draggable ball sprite that remembers a start point, can be sent back to it with a half-second
 * move, and can be resized, paused and hidden when it lands. Its actions run only while it is not
 * paused, so pause also freezes a return move in progress.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BallActor extends Actor {
	private Texture toDraw;
	private String name;
	private int itemType;
	private int itemCnt;
	private BucketBall.GameMode gameMode;
	private Sprite img;
	int ballWidth;
	int ballHeight;
	private int startX;
	private int startY;
	private boolean mUpdateAnimation;

	public BallActor(Texture texture, String itemName,  int type, int cnt, BucketBall.GameMode gameMode){
	
		toDraw = texture;
		img = new Sprite(texture);
		name = itemName;
		itemType = type;
		itemCnt = cnt;
		this.gameMode = gameMode;
		// A square of a fifth of the screen width; the cast binds to scrH before the multiply, so
		// with 480x800 the ball is 96x96 and starts at (192, 480).
		ballWidth = (int)(Assets.scrW / 5);
		ballHeight = (int)(Assets.scrW / 5);
		startX = (int)Assets.scrW/2 - ballWidth/2;
		startY = (int)Assets.scrH*60/100;
		setSize(ballWidth,ballHeight);

		mUpdateAnimation = true;
	}

	public void setScaleSize() {
		setSize(ballWidth*1.3f, ballHeight*1.3f);

	}

	public void setOriginalSize() {
		setSize(ballWidth, ballHeight);

	}
	public void updateLocation(float x , float y) {
		// If x, y is a point in the actor's own space, this centres the actor on it: at 96x96, a
		// touch at (60, 30) moves it by (12, -18).
		setPosition(getX() + x - getWidth()/2, getY() + y - getHeight()/2);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public String getName() {

		return name;
	}

	public void pause() {
		mUpdateAnimation = false;

	}
	
	public void resume() {
		mUpdateAnimation = true;

	}

	public void notifyGameMode(BucketBall.GameMode mode) {
		gameMode = mode;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void act(float delta) {
			if(mUpdateAnimation) {
				super.act(delta);
			}

	}

	public int getItemType() {
		return itemType;
	}

	/**
	 * The new point also becomes the target of later returnBack calls.
	 */
	public void restartItem(int x, int y) {
		startX = x; 
		startY = y;
		setPosition(startX, startY);
		setVisible(true);
	}

	public void returnBack() {

		addAction(Actions.moveTo(startX, startY, 0.5f));
	}

	/**
	 * Hides the ball while the game runs, or after it stops if GameInfo still marks a game cycle
	 * as started.
	 */
	public void disableItem() {
		if(BucketBall.getInstance().GameStopped == false) {
			System.out.println("Item landed->disable: " + GameInfo.getInstance().itemTypeStr[getItemType()]);
			setVisible(false);
		}
		else {

			if(GameInfo.getInstance().gameStarted) // Stopped, but game Cycle started->have to disable last item
			{
				System.out.println("Item landed->disable 2: " + GameInfo.getInstance().itemTypeStr[getItemType()]);
				setVisible(false);
			}

		}
	}

	public void end() {
		System.out.println("BallActor End called");
	}
}
