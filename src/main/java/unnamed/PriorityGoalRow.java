/*
 * Goal row for a linear solver in which each variable carries nine strength values, compared from
 * index 8 down to 0. Live variables sit in items[0..size), and each one's inGoal flag marks
 * membership. variableCache.current is a shared cursor that the loops set and then read strengths
 * through. findPivot picks the most negative candidate. updateFromRow substitutes a solved row
 * into the goal and removes variables whose strengths all reach zero.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends SolverRow {

    /**
     * Only the first size slots are live; slots past size may still hold stale references after a
     * removal.
     */
    public RowVariable[] items;
    public RowVariable[] sortBuffer;
    public int size;
    /**
     * The methods set current before reading or writing strengths through this cache.
     */
    public WakeLockManager variableCache;

    @Override
    public final RowVariable findPivot(boolean[] arr) {
        int pivot = -1;

        // Example: if A has strengths[7]=-1 and strengths[8]=0, and B has strengths[8]=-0.5, then
        // B wins, because index 8 is compared first and -0.5 < 0.
        nextVariable:
        for(int i = 0; i < this.size; ++i) {
            RowVariable nextVar = this.items[i];
            // arr is indexed by variable id; a true entry excludes that variable from selection.
            if(!arr[nextVar.id]) {
                this.variableCache.current = nextVar;
                int dim0 = 8;
                // The first candidate is accepted only if its highest nonzero strength is
                // negative; vectors that are all zero or that lead with a positive value are
                // skipped.
                if(pivot == -1) {
                    while(true) {
                        if(dim0 < 0) {
                            continue nextVariable;
                        }

                        float val = ((RowVariable)this.variableCache.current).strengths[dim0];
                        if(val > 0.0f) {
                            continue nextVariable;
                        }

                        if(val < 0.0f) {
                            break;
                        }

                        --dim0;
                    }
                }
                else {
                    // A later candidate replaces the pivot only if it is smaller at the first
                    // index, from 8 down, where the two differ; a full tie keeps the earlier one.
                    RowVariable pivotVar = this.items[pivot];

                    while(true) {
                        if(dim0 >= 0) {
                            float pivotVal = pivotVar.strengths[dim0];
                            float newVal = ((RowVariable)this.variableCache.current).strengths[dim0];
                            if(newVal == pivotVal) {
                                --dim0;
                                continue;
                            }

                            if(newVal < pivotVal) {
                                break;
                            }
                        }

                        continue nextVariable;
                    }
                }
                pivot = i;
            }
        }

        // Returns null when no variable qualifies, including when the row is empty.
        return pivot == -1 ? null : this.items[pivot];
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void updateFromRow(EquationSystem system, SolverRow row, boolean flag) {
        RowVariable var = row.variable;
        // A row with no variable contributes nothing.
        if(var == null) {
            return;
        }

        float[] strengths = var.strengths;
        RowEntries entries = row.entries;
        int count = entries.size();
        for(int i = 0; i < count; ++i) {
            RowVariable entryVar = entries.variableAt(i);
            float value = entries.valueAt(i);
            this.variableCache.current = entryVar;
            // A variable already in the goal gets value times the solved variable's strengths
            // added to its own strengths.
            if(entryVar.inGoal) {
                boolean zero = true;
                for(int j = 0; j < 9; ++j) {
                    float val = ((RowVariable)this.variableCache.current).strengths[j];
                    float newVal = val + strengths[j] * value;
                    // Results within 0.0001 of zero snap to 0, so rounding noise does not keep a
                    // variable alive; for example, 0.5 + (-1 * 0.49995) = 0.00005 becomes 0.
                    if(Math.abs(newVal) < 0.0001f) {
                        newVal = 0.0f;
                    }
                    else {
                        zero = false;
                    }

                    ((RowVariable)this.variableCache.current).strengths[j] = newVal;
                }

                if(zero) {
                    ((PriorityGoalRow)this.variableCache.owner).removeVariable((RowVariable)this.variableCache.current);
                }
            }
            else {
                // A variable not yet in the goal has its strengths overwritten with the solved
                // variable's strengths scaled by value, and is then appended.
                for(int j = 0; j < 9; ++j) {
                    float val = strengths[j];
                    if(val != 0.0f) {
                        float newVal = val * value;
                        if(Math.abs(newVal) < 0.0001f) {
                            newVal = 0.0f;
                        }

                        ((RowVariable)this.variableCache.current).strengths[j] = newVal;
                    }
                    else {
                        ((RowVariable)this.variableCache.current).strengths[j] = 0.0f;
                    }
                }

                this.addVariable(entryVar);
            }

            this.constant += row.constant * value;
        }

        // The solved variable itself is taken out after its row has been substituted.
        this.removeVariable(var);
    }

    public final void addVariable(RowVariable variable) {
        // Doubles the capacity when the array is full; for example, length 8 at size 8 grows items
        // to 16.
        if(this.size + 1 > this.items.length) {
            this.items = Arrays.copyOf(this.items, this.items.length * 2);
            this.sortBuffer = Arrays.copyOf(this.items, this.items.length * 2);
        }

        this.items[this.size] = variable;
        ++this.size;
        if(this.size > 1 && this.items[this.size - 1].id > variable.id) {
            for(int i = 0; i < this.size; ++i) {
                this.sortBuffer[i] = this.items[i];
            }

            Arrays.sort(this.sortBuffer, 0, this.size, new KindComparator(17));
            for(int i = 0; i < this.size; ++i) {
                this.items[i] = this.sortBuffer[i];
            }
        }

        // Marks the variable as a member and registers this row on it through addRow.
        variable.inGoal = true;
        variable.addRow(this);
    }

    /**
     * Finds the variable by identity and shifts later entries left; if the variable is absent,
     * nothing changes and inGoal is left as it is.
     */
    public final void removeVariable(RowVariable variable) {
        for(int i = 0; i < this.size; ++i) {
            if(this.items[i] == variable) {
                for(int j = i; j < this.size - 1; ++j) {
                    this.items[j] = this.items[j + 1];
                }

                --this.size;

                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Shows the constant, then each variable as the cache renders it with current set to that
        // variable.
        String str = " goal -> (" + this.constant + ") : ";
        for(int i = 0; i < this.size; ++i) {
            this.variableCache.current = this.items[i];
            str += this.variableCache + " ";
        }

        return str;
    }

    public PriorityGoalRow(RowCache cache) {
        super(cache);
    }
}
