/*
 * Turns a list of matching diagonals (snakes) between an old and a new list into per-item
 * statuses, then replays them as remove, insert, move and change events. The constructor adds
 * start and end sentinel snakes, marks every item on a diagonal, and then looks for moved items
 * among the leftovers. dispatchUpdatesTo walks the snakes from last to first, sends events to a
 * BatchingUpdateCallback, and pairs the two halves of each move through a queue of PostponedUpdate
 * entries that findAndRemoveSnake consumes.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffResult {

	public final DiffCallback callback;
	public final boolean detectMoves;
	public final int[] newItemStatuses;
	public final int newListSize;
	public final int[] oldItemStatuses;
	public final int oldListSize;
	public final ArrayList snakes;

	public DiffResult(DiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses) {
		this.snakes = snakes;
		this.oldItemStatuses = oldItemStatuses;
		this.newItemStatuses = newItemStatuses;
		// Zero marks an item with no partner yet; the move search below relies on it to find
		// unmatched items.
		Arrays.fill(oldItemStatuses, 0);
		Arrays.fill(this.newItemStatuses, 0);
		this.callback = callback;
		this.oldListSize = callback.getOldListSize();
		this.newListSize = callback.getNewListSize();
		this.detectMoves = true;
		// Sentinels make the walks uniform: a zero-size snake at (0,0) and one at (oldListSize,
		// newListSize). For sizes 5 and 4 with snakes [(1,1,2)], the list becomes
		// [(0,0,0),(1,1,2),(5,4,0)], so items after the last real diagonal are still visited.
		Snake first = snakes.isEmpty() ? null : (Snake) snakes.get(0);
		if (first == null || first.oldPos != 0 || first.newPos != 0) {
			snakes.add(0, new Snake(0, 0, 0));
		}
		snakes.add(new Snake(this.oldListSize, this.newListSize, 0));

		ArrayList arrayList = this.snakes;

		// Each status keeps the matching position above the low four flag bits.
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			Snake snake = (Snake) it.next();
			int offset = 0;
			while (offset < snake.size) {
				int oldPos = snake.oldPos + offset;
				int newPos = snake.newPos + offset;
				// Flag 1 means the same item with the same contents, 2 the same item with changed
				// contents. For old 1 matched to new 1 with equal contents, both entries become (1
				// << 4) | 1 = 17.
				int status = this.callback.areContentsTheSame(oldPos, newPos) ? 1 : 2;
				this.oldItemStatuses[oldPos] = (newPos << 4) | status;
				this.newItemStatuses[newPos] = (oldPos << 4) | status;
				offset++;
			}
		}
		// detectMoves is fixed to true, so this pass always runs. Each old item outside the
		// diagonals that is still zero is checked against new items in the gaps before each snake;
		// the first unmatched new item the callback calls the same item is taken, with flag 8 for
		// equal contents and 4 for changed ones.
		if (this.detectMoves) {
			Iterator snakeIterator = this.snakes.iterator();

			int oldPos = 0;
			while (snakeIterator.hasNext()) {
				Snake snake = (Snake) snakeIterator.next();
				while (oldPos < snake.oldPos) {
					if (this.oldItemStatuses[oldPos] == 0) {
						int size = this.snakes.size();
						int snakeIndex = 0;
						int newPos = 0;
						search:
						while (snakeIndex < size) {
							Snake candidate = (Snake) this.snakes.get(snakeIndex);

							while (true) {
								int candidateNewPos = candidate.newPos;
								if (newPos >= candidateNewPos) {
									newPos = candidate.size + candidateNewPos;
									snakeIndex++;
									break;
								}
								if (this.newItemStatuses[newPos] == 0 && this.callback.areItemsTheSame(oldPos, newPos)) {
									int status = this.callback.areContentsTheSame(oldPos, newPos) ? 8 : 4;
									this.oldItemStatuses[oldPos] = (newPos << 4) | status;
									this.newItemStatuses[newPos] = status | (oldPos << 4);
									break search;
								}
								newPos++;
							}
						}
					}
					oldPos++;
				}
				// Skip the snake's own diagonal, whose items are already matched.
				oldPos = snake.size + snake.oldPos;
			}
		}
	}

	/**
	 * Removes the first queued entry at this data position with the same removal flag and returns
	 * it, or null when none matches. Only entries queued after it have currentPos shifted, down by
	 * one for a removal and up by one for an insertion; when nothing matches, the iterator is
	 * already exhausted and nothing shifts.
	 */
	public static PostponedUpdate findAndRemoveSnake(ArrayDeque arrayDeque, int position, boolean removal) {
		PostponedUpdate postponedUpdate;
		Iterator<PostponedUpdate> it = arrayDeque.iterator();
		while (true) {
			if (!it.hasNext()) {
				postponedUpdate = null;
				break;
			}
			postponedUpdate = it.next();
			if (postponedUpdate.posInData == position && postponedUpdate.removal == removal) {
				it.remove();
				break;
			}
		}
		while (it.hasNext()) {
			PostponedUpdate next = it.next();
			if (removal) {
				next.currentPos--;
			} else {
				next.currentPos++;
			}
		}
		return postponedUpdate;
	}

	public final void dispatchUpdatesTo(Builder builder) {
		BatchingUpdateCallback batchingCallback = new BatchingUpdateCallback(builder);
		ArrayDeque arrayDeque = new ArrayDeque();
		int currentListSize = this.oldListSize;
		int newPosition = this.newListSize;
		int oldPosition = currentListSize;
		// Walking backward means each event lands at or below positions already handled, so
		// earlier indices stay valid; currentListSize tracks the list's size after the events sent
		// so far.
		for (int index = this.snakes.size() - 1; index >= 0; index--) {
			Snake snake = (Snake) this.snakes.get(index);
			int snakeOldPos = snake.oldPos;
			int snakeSize = snake.size;
			int oldEnd = snakeOldPos + snakeSize;
			int snakeNewPos = snake.newPos;
			int newEnd = snakeNewPos + snakeSize;
			DiffCallback diffCallback = this.callback;
			while (oldPosition > oldEnd) {
				oldPosition--;
				int status = this.oldItemStatuses[oldPosition];
				// Mask 12 covers both move flags, 4 and 8.
				if ((status & 12) != 0) {
					int matchedNew = status >> 4;
					PostponedUpdate postponedUpdate = findAndRemoveSnake(arrayDeque, matchedNew, false);
					if (postponedUpdate != null) {
						// The insertion half was queued as a distance from the end, so
						// currentListSize - currentPos - 1 turns it back into an index.
						int updatedPos = currentListSize - postponedUpdate.currentPos - 1;
						batchingCallback.onMoved(oldPosition, updatedPos);
						if ((status & 4) != 0) {
							batchingCallback.onChanged(updatedPos, 1, diffCallback.getChangePayload(oldPosition, matchedNew));
						}
					} else {
						// No insertion half has been seen yet, so the removal is queued with its
						// distance from the end of the current list.
						arrayDeque.add(new PostponedUpdate(oldPosition, currentListSize - oldPosition - 1, true));
					}
				} else {
					batchingCallback.onRemoved(oldPosition, 1);
					currentListSize--;
				}
			}
			while (newPosition > newEnd) {
				newPosition--;
				int status = this.newItemStatuses[newPosition];
				if ((status & 12) != 0) {
					int matchedOld = status >> 4;
					PostponedUpdate postponedUpdate = findAndRemoveSnake(arrayDeque, matchedOld, true);

					if (postponedUpdate == null) {
						// No removal half has been seen yet, so the insertion is queued with
						// currentListSize - oldPosition as its distance from the end.
						arrayDeque.add(new PostponedUpdate(newPosition, currentListSize - oldPosition, false));
					} else {
						batchingCallback.onMoved(currentListSize - postponedUpdate.currentPos - 1, oldPosition);
						if ((status & 4) != 0) {
							batchingCallback.onChanged(oldPosition, 1, diffCallback.getChangePayload(matchedOld, newPosition));
						}
					}
				} else {
					batchingCallback.onInserted(oldPosition, 1);
					currentListSize++;
				}
			}
			int diagonalNew = snakeNewPos;
			int diagonalOld = snakeOldPos;
			for (int offset = 0; offset < snakeSize; offset++) {
				// Low bits equal to 2 mark a diagonal item whose contents differ, so it gets a
				// change event at its old position.
				if ((this.oldItemStatuses[diagonalOld] & 15) == 2) {
					batchingCallback.onChanged(diagonalOld, 1, diffCallback.getChangePayload(diagonalOld, diagonalNew));
				}
				diagonalOld++;
				diagonalNew++;
			}
			newPosition = snakeNewPos;
			oldPosition = snakeOldPos;
		}
		batchingCallback.dispatchLastEvent();
	}
}
