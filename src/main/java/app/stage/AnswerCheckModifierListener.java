/*
 * When a tile's animation ends, steps that tile's value, rebuilds the puzzle's input string from
 * every tile's value in list order, and calls onSolved once that string equals the solution.
 */
package app.stage;

import app.text.NumberDisplay;
import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public final class AnswerCheckModifierListener extends EmptyModifierListener {
	public final TileStage puzzle;
	public final NumberDisplay piece;
	
	public AnswerCheckModifierListener(final TileStage puzzle, final NumberDisplay piece) {
		this.puzzle = puzzle;
		this.piece = piece;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		// Values cycle through 1 to 26. For example, 25 becomes 26, while 26 becomes 27 % 27 = 0,
		// which Math.max lifts to 1.
		piece.setValue( Math.max(1, (piece.value + 1) % 27) );
		// The string is rebuilt from scratch each time, so tiles holding 3, 12 and 1 give "3121".
		puzzle.input = "";		
		for(NumberDisplay digit: puzzle.tiles) {
			puzzle.input += digit.value;				
		}
		
		if( puzzle.input.equals(puzzle.solution) ) {			
			puzzle.onSolved();
		}
	}
}
