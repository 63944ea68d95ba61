/*
 * Runs a one-stroke grid puzzle: a 5-by-4 grid of node sprites, eleven of them lit from the start,
 * must be fully lit by dragging a path through the rest. Each move event feeds the node under the
 * finger to connectWithPrevious. That method links the node to the last accepted node if the two
 * are grid neighbours and not yet joined, adds a line sprite and lights the node. checkLineNumber
 * then counts direction changes along the path, passes the level when every node is lit in time,
 * and wipes the path after four changes; lifting the finger also wipes it.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.HashSet;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 96x96
 * */
public class Stage28 extends TopRoom{

	/**
	 * Line sprites of the current path in drawing order; checkLineNumber compares the last two,
	 * and clearConnections detaches and empties the list.
	 */
	private ArrayList<Connection> connections;
	private float padding = 23;
	private float startYpadding = 130;
	private StageObject[][]nodes;
	/**
	 * Number of direction changes along the current path; set back to 0 only when the finger
	 * lifts.
	 */
	private int currentLineNumber = 0;
	
	/**
	 * Grid cells (column, row) lit from the start: columns 0 and 4 plus the top row, eleven cells
	 * that get value 1 so path resets never unlight them.
	 */
	private HashSet<Point> set;
	private boolean isGameOver = false;
	
	private TextureRegion horizontalTexture;
	private TextureRegion verticalTexture;
	private TextureRegion leftDiagonalTexture;
	private TextureRegion rightDiagonalTexture;
	
	public Stage28( GameScene scene ) {
		super( scene );
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate( false );
	}
	@Override
	protected void initRoom() 
	{	
		stageName = "28";
		initSides( 160, 189, 256, 512 );
		
		connections = new ArrayList<Stage28.Connection>();
		for(StageSprite conn : connections){
			attachChild(conn);
		}
		
		set = new HashSet<Point>();
		set.add(new Point(0, 0));
		set.add(new Point(0, 1));
		set.add(new Point(0, 2));
		set.add(new Point(0, 3));
		set.add(new Point(1, 0));
		set.add(new Point(2, 0));
		set.add(new Point(3, 0));
		set.add(new Point(4, 0));
		set.add(new Point(4, 1));
		set.add(new Point(4, 2));
		set.add(new Point(4, 3));
		
		TiledTextureRegion tiledSkin = getTiledSkin( "stage" + stageName + "/node.png", 128, 64, 2, 1 );
		// Indexed [column][row]; cells sit 96 apart from (23, 130), so column 4, row 3 lands at
		// (407, 418).
		nodes = new StageObject[5][4];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				nodes[i][j] = new StageObject( padding+i*96, startYpadding+j*96, 50, 50, tiledSkin.deepCopy(), 0, getDepth()+1);
				if(set.contains(new Point(i,j))){
					nodes[i][j].setValue(1);
					nodes[i][j].setCurrentTileIndex(1);
				}
			}
		}
		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				attachAndRegisterTouch(nodes[i][j]);
			}
		}
		
		horizontalTexture = getSkin( "stage" + stageName + "/horizontal.png", 128, 64 );
		verticalTexture = getSkin( "stage" + stageName + "/vertical.png", 64, 128 );
		leftDiagonalTexture = getSkin( "stage" + stageName + "/left_diagonal.png", 128, 128 );
		rightDiagonalTexture = getSkin( "stage" + stageName + "/right_diagonal.png", 128, 128 );
		
		super.initRoom();
	}
	@Override
	protected void showRoom() 
	{
		super.showRoom();
	}
	@Override
	public void onEnterFrame() 
	{
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
		try {
			if (mainScene.isDialogShowed()){
				return false;
			}
			if( super.onAreaTouched( event, area, touchX, touchY ) ){
				return true;
			}
		} catch ( Exception e ) {
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		try {
			// Once passLevel sets isGameOver, drags no longer change the grid.
			if (!isGameOver) {
				if(event.isActionDown()){		
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 4; j++) {
							if(nodes[i][j].contains(event.getX(), event.getY())){
								SoundsEnum.CLICK.play();	
							}
						}
					}
				}
				// Every node under the finger on a move goes to connectWithPrevious; repeated
				// events on the same node change nothing there.
				if(event.isActionMove()){		
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 4; j++) {
							if(nodes[i][j].contains(event.getX(), event.getY())){
								connectWithPrevious(new Point(i, j));
							}
						}
					}
				}
				// Lifting the finger drops the whole path: only preset cells stay lit and the
				// direction-change count restarts.
				if(event.isActionUp()){
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 4; j++) {
							if(nodes[i][j].getValue() != 1){
								nodes[i][j].setCurrentTileIndex(0);
							}
						}
					}
					clearConnections();
					currentLineNumber = 0;
				}
			}
		} catch ( Exception e ) {
		}
		return super.onSceneTouchEvent( scene, event );
	}

	@Override
	public void passLevel() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				nodes[i][j].hide();
			}
		}
		for(Connection connection : connections){
			connection.hide();
		}
		super.passLevel();
		isGameOver = true;
	}
	/**
	 * Last node accepted into the path, or null when no path has started; cleared by
	 * clearConnections.
	 */
	private Point previousNode = null;
	
	/**
	 * The first node touched starts the path and is lit without a line. Later nodes are joined to
	 * previousNode only when they are distinct, adjacent and not yet linked. A rejected node
	 * leaves previousNode unchanged, so the stroke keeps connecting from the last accepted node.
	 */
	private void connectWithPrevious(Point currentNode){
		if(previousNode == null){
			previousNode = currentNode;
			nodes[currentNode.x][currentNode.y].setCurrentTileIndex(1);
		}else{
			Point left;
			Point right;
			// Orders the pair so a segment gets the same (left, right) whichever way it is drawn:
			// in a row the smaller column comes first, otherwise the smaller row, e.g. (2,1) then
			// (1,0) gives left (1,0), right (2,1).
			if(previousNode.y == currentNode.y){
				if(previousNode.x >= currentNode.x){
					left = currentNode;
					right = previousNode;
				}else{
					left = previousNode;
					right = currentNode;
				}
			}else{
				if(previousNode.y >= currentNode.y){
					left = currentNode;
					right = previousNode;
				}else{
					left = previousNode;
					right = currentNode;
				}
			}
			
			if(left.x != right.x || left.y != right.y){
				if(!isHaveConnection(left, right) && isNeighbors(left, right)){
					nodes[currentNode.x][currentNode.y].setCurrentTileIndex(1);
					if(left.x == right.x){
						connections.add( new Connection( 0, 0, 50, 106, verticalTexture.deepCopy(), 1) );
						connections.get( connections.size()-1 ).setPosition( nodes[left.x][left.y].getX(), nodes[left.x][left.y].getY() );
						connections.get( connections.size()-1 ).addConnection(left, right, "vertical");
					}else if(left.y == right.y){
						connections.add( new Connection( 0, 0, 106, 50, horizontalTexture.deepCopy(), 1) );
						connections.get( connections.size()-1 ).setPosition( nodes[left.x][left.y].getX(), nodes[left.x][left.y].getY() );
						connections.get( connections.size()-1 ).addConnection(left, right, "horizontal");
					}else if(left.x < right.x){//left diagonal
						connections.add( new Connection( 0, 0, 126, 126, leftDiagonalTexture.deepCopy(), 1) );
						connections.get( connections.size()-1 ).setPosition( nodes[left.x][left.y].getX(), nodes[left.x][left.y].getY() );
						connections.get( connections.size()-1 ).addConnection(left, right, "leftDiagonal");
					}else{//right diagonal
						connections.add( new Connection( 0, 0, 126, 126, rightDiagonalTexture.deepCopy(), 1) );
						// The right-diagonal box takes its x from the right node, which has the
						// smaller column here, and its y from the left node, which has the smaller
						// row, so the sprite spans both nodes from its top-left corner.
						connections.get( connections.size()-1 ).setPosition( nodes[right.x][right.y].getX(), nodes[left.x][left.y].getY() );
						connections.get( connections.size()-1 ).addConnection(left, right, "rightDiagonal");
					}
					SoundsEnum.SUCCESS.play();
					attachChild( connections.get( connections.size()-1 ) );
					
					mainScene.sortChildren();
					// Only an accepted link moves the path end, and the line count is checked once
					// the new connection is in the list.
					previousNode = currentNode;
					checkLineNumber();
				}
			}
		}
	}
	
	private void clearConnections(){
		previousNode = null;
		for(StageSprite conn : connections){
			mainScene.detachChild(conn);
		}
		connections.clear();
	}
	
	/**
	 * Matches the ordered pair only; the ordering in connectWithPrevious makes a segment drawn in
	 * either direction compare equal.
	 */
	private boolean isHaveConnection(Point left, Point right){
		for (Connection connection : connections) {
			if(connection.firstNode.x==left.x && connection.firstNode.y==left.y && connection.secondNode.x==right.x && connection.secondNode.y==right.y){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Straight neighbours differ by 1 in one coordinate; diagonal pairs, with both coordinates
	 * different, must total 2, which allows only 1 and 1. So (1,1) and (2,2) pass, (1,1) and (3,1)
	 * fail.
	 */
	private boolean isNeighbors( Point p1, Point p2 ) {
		if ((p1.x == p2.x) || (p1.y == p2.y)) {
			return (Math.abs( p1.x - p2.x ) + Math.abs( p1.y - p2.y ) == 1);
		} else {
			return (Math.abs( p1.x - p2.x ) + Math.abs( p1.y - p2.y ) == 2);
		}
	}
	/**
	 * A type change between the two newest lines counts as one more change, e.g. horizontal,
	 * horizontal, leftDiagonal gives 1.
	 */
	private void checkLineNumber(){
		if(connections.size() >= 2){
			if(connections.get( connections.size()-1 ).connectionType != connections.get( connections.size()-2 ).connectionType){
				currentLineNumber++;
			}
		}
		// The win check runs only while fewer than four changes have been made, so the path may
		// use at most four straight lines.
		if(currentLineNumber < 4){
			if(isWin()){
				passLevel();
				return;
			}
		}
		// At exactly four changes the drawn path is wiped, but the count stays until the finger
		// lifts.
		if(currentLineNumber == 4){
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) {
					if(nodes[i][j].getValue() != 1){
						nodes[i][j].setCurrentTileIndex(0);
					}
				}
			}
			clearConnections();
		}
	}
	
	/**
	 * Passes only when no node shows tile 0, so all twenty cells must be lit.
	 */
	private boolean isWin(){
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				if(nodes[i][j].getCurrentTileIndex() == 0){
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Line sprite that keeps its ordered node pair and direction label, read by isHaveConnection
	 * and checkLineNumber.
	 */
	private class Connection extends StageSprite{

		private String connectionType;
		private Point firstNode;
		private Point secondNode;
		
		public Connection(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int value) 
		{
			super(pX, pY, pWidth, pHeight, pTextureRegion, value);
		}
		public void addConnection(Point f, Point s, String type){
			connectionType = type;
			firstNode = f;
			secondNode = s;
		}
	}
}
