/*
 * Holds an integer vector as a search solution, with equality and hashing based on its contents
 * rather than identity.
 */
package tests.sum

import java.util.Arrays

import mapelites.interfaces.Solution

class SumSolution(cx: IntArray):Solution {
    constructor(s:SumSolution):this(s.x)
    /**
     * Cloned so each solution owns its array, which makes the copy constructor yield an
     * independent copy.
     */
    val x:IntArray=cx.clone()

    override fun toString() = Arrays.toString(x)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SumSolution

        if (!x.contentEquals(other.x)) return false

        return true
    }

    override fun hashCode(): Int = x.contentHashCode()

}
