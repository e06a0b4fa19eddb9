/*
 * Generates random SumSolution vectors with entries in 0 until max, and mutates one entry by plus
 * or minus one, wrapping around.
 */
package tests.sum

import java.util.Random

import mapelites.interfaces.Solution
import mapelites.interfaces.SolutionSpace

class SumSpace(private val size:Int,private val max:Int):SolutionSpace {
    private val rnd=Random()
    override fun rndPoint(): Solution {
        val s=SumSolution(IntArray(size))
        for(i in 0 until size){
            s.x[i]=rnd.nextInt(max)
        }
        return s
    }

    override fun mutate(s: Solution): Solution {
        if(s !is SumSolution) return rndPoint()
        val i=rnd.nextInt(size)
        val r=SumSolution(s)
        // Kotlin's mod wraps into 0 until max: with max 5, 0-1 becomes 4 and 4+1 becomes 0.
        val newValue = (s.x[i] + (if (rnd.nextBoolean()) 1 else -1)).mod(max)
        r.x[i]=newValue
        return r
    }
}
