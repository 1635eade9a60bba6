/*
 * Holds one row of a linear system as a pivot variable, a constant and a table of variable
 * coefficients, and rewrites that row while the system is solved. The builder methods write
 * coefficients into the VariableTable. findPivotCandidate picks the most negative slack or error
 * term, and pivot solves the row for a chosen variable. removeVariable and mergeRow substitute a
 * known value or another row's definition into this one, and set rowEmpty and the LinearSystem's
 * changed field when the table runs out of terms.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayRow {
    public Variable pivotKey;
    public float constantValue;
    public final VariableTable system;

    public final ArrayList variables;

    public ArrayRow(Allocator table) {
        this.pivotKey = null;

        this.constantValue = 0.0f;

        this.variables = new ArrayList();

        this.rowEmpty = false;
        this.system = new VariableTable(this, table);
    }

    /**
     * Adds two variables obtained from system.createVariable(sign), the first with coefficient 1
     * and the second with -1.
     */
    public final void addSingleError(LinearSystem system, int sign) {
        this.system.put(system.createVariable(sign), 1.0f);
        this.system.put(system.createVariable(sign), -1.0f);
    }

    /**
     * A negative sign is made positive and flips every coefficient, and any non-zero sign becomes
     * constantValue, while zero leaves the constant as it was. Example: sign -3 gives constant 3
     * with slack +1, direction -1 and direction2 -1, while sign 5 gives constant 5 with -1, +1 and
     * +1.
     */
    public final void addLessEqualRow(Variable slack, Variable direction, Variable direction2, int sign) {
        int neg;
        if (sign != 0) {
            if (sign < 0) {
                sign *= -1;
                neg = 1;
            } else {
                neg = 0;
            }
            this.constantValue = sign;
        } else {
            neg = 0;
        }
        if (neg == 0) {
            this.system.put(slack, -1.0f);
            this.system.put(direction, 1.0f);
            this.system.put(direction2, 1.0f);
        } else {
            this.system.put(slack, 1.0f);
            this.system.put(direction, -1.0f);
            this.system.put(direction2, -1.0f);
        }
    }

    /**
     * Uses the same sign handling as addLessEqualRow. A non-negative sign gives coefficients
     * center -1, slack +1 and direction -1, and a negative sign negates all three.
     */
    public final void addGreaterEqualRow(Variable center, Variable slack, Variable direction, int sign) {
        int neg;
        if (sign != 0) {
            if (sign < 0) {
                sign *= -1;
                neg = 1;
            } else {
                neg = 0;
            }
            this.constantValue = sign;
        } else {
            neg = 0;
        }
        if (neg == 0) {
            this.system.put(center, -1.0f);
            this.system.put(slack, 1.0f);
            this.system.put(direction, -1.0f);
        } else {
            this.system.put(center, 1.0f);
            this.system.put(slack, -1.0f);
            this.system.put(direction, 1.0f);
        }
    }

    public Variable selectPivot(boolean[] exclusion) {
        return findPivotCandidate(exclusion, null);
    }

    /**
     * Set to true by removeVariable and mergeRow when the table loses its last term; isEmpty does
     * not read it.
     */
    public boolean rowEmpty;

    public boolean isEmpty() {
        return pivotKey == null
                && constantValue == 0.0f
                && system.size() == 0;
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, or null when none
     * qualifies. It skips non-negative entries, ids flagged in exclusion and optimizeFor. The
     * strict comparison keeps the first of equal values, so coefficients of -2 (slack), -5 (error)
     * and -5 (slack) choose the error variable.
     */
    public final Variable findPivotCandidate(boolean[] exclusion, Variable optimizeFor) {
        int currentSize = this.system.size();
        Variable matchingVariable = null;
        float lowestValue = 0.0f;

        for (int i = 0; i < currentSize; ++i) {
            float value = this.system.valueAt(i);

            if (value < 0.0f) {
                Variable current = this.system.variableAt(i);

                if (exclusion == null || !exclusion[current.id]) {
                    if (current != optimizeFor) {
                        if (current.type == VariableType.SLACK
                                || current.type == VariableType.ERROR) {
                            if (value < lowestValue) {
                                lowestValue = value;
                                matchingVariable = current;
                            }
                        }
                    }
                }
            }
        }

        return matchingVariable;
    }

    /**
     * Re-solves the row for v. Any previous pivot goes back into the table at -1, with its
     * definitionId reset to -1. Then v's coefficient is removed, negated and divided into the
     * constant and each remaining coefficient. Example: v at -2, constant 6 and another term at 4
     * give amount 2, constant 3 and a term of 2.
     */
    public final void pivot(Variable v) {
        if (this.pivotKey != null) {
            this.system.put(this.pivotKey, -1.0f);
            this.pivotKey.definitionId = -1;
            this.pivotKey = null;
        }
        float amount = this.system.remove(v, true) * -1.0f;
        this.pivotKey = v;
        if (amount == 1.0f) return;

        this.constantValue = this.constantValue / amount;
        int count = 0;
        int size = this.system.head;

        // Walks the table's linked slots from head through next, stopping at -1 or after capacity
        // steps.
        while (size != -1 && count < this.system.capacity) {
            this.system.values[size] = this.system.values[size] / amount;
            size = this.system.next[size];
            ++count;
        }
    }

    /**
     * Substitutes v's computedValue into the row, but only while v is active. Example: coefficient
     * 3 and computedValue 2 add 6 to the constant before v is removed.
     */
    public final void removeVariable(LinearSystem system, Variable v, boolean withAugmentation) {
        if (v.active) {
            float aValue = this.system.valueOf(v);
            this.constantValue += v.computedValue * aValue;
            this.system.remove(v, withAugmentation);

            if (withAugmentation) {
                v.addReference(this);
            }

            if (this.system.size() == 0) {
                this.rowEmpty = true;
                system.changed = true;
            }
        }
    }

    /**
     * Replaces row.pivotKey in this row with that row's definition, scaled by its coefficient
     * here. Example: this row holds 2·x and row is x = 1 + 3y, so this row gains 6y and 2 is added
     * to its constant.
     */
    public void mergeRow(LinearSystem system, ArrayRow row, boolean withAugmentation) {
        float amount = this.system.valueOf(row.pivotKey);
        this.system.remove(row.pivotKey, withAugmentation);
        VariableTable other = row.system;
        int count = other.size();

        for (int i = 0; i < count; ++i) {
            Variable v = other.variableAt(i);
            float value = other.valueOf(v);
            this.system.add(v, value * amount, withAugmentation);
        }
        this.constantValue += row.constantValue * amount;

        if (withAugmentation) {
            row.pivotKey.addReference(this);
        }

        // Unlike removeVariable, an empty table only counts here when this row already has a
        // pivot.
        if (this.pivotKey != null && this.system.size() == 0) {
            this.rowEmpty = true;
            system.changed = true;
        }
    }

    @Override
    public String toString() {
        String str = "";
        Object pivotText = this.pivotKey == null ? "0" : this.pivotKey;
        str = str + pivotText + " = ";
        boolean addedFirst = false;
        if (this.constantValue != 0.0F) {
            str = str + this.constantValue;
            addedFirst = true;
        }
        int count = this.system.size();

        for (int i = 0; i < count; ++i) {
            Variable v = this.system.variableAt(i);
            if (v != null) {
                float value = this.system.valueAt(i);
                if (value != 0.0F) {
                    String name = v.toString();
                    if (!addedFirst) {
                        if (value < 0.0F) {
                            str = str + "- ";
                            value *= -1.0F;
                        }
                    } else if (value > 0.0F) {
                        str = str + " + ";
                    } else {
                        str = str + " - ";
                        value *= -1.0F;
                    }
                    if (value == 1.0F) {
                        str = str + name;
                    } else {
                        str = str + value + " " + name;
                    }
                    addedFirst = true;
                }
            }
        }

        if (!addedFirst) {
            str = str + "0.0";
        }

        return str;
    }
}
