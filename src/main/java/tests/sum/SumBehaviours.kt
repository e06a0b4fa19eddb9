/*
 * Maps a SumSolution to its behaviour pair: the highest count of any one repeated value, then the
 * mean entry.
 */
package tests.sum

import mapelites.interfaces.BehavioursFunction
import mapelites.interfaces.Solution

class SumBehaviours(private val max:Int):BehavioursFunction {
    override fun evaluate(x: Solution): DoubleArray {
        x as SumSolution
        return doubleArrayOf(x.maxSame(), x.average())
    }

    private fun SumSolution.average():Double{
        return x.sum().toDouble()/ x.size
    }

    private fun SumSolution.maxSame():Double{
        // E.g. [1,1,3,0,1] tallies three 1s, giving 3.0, and its mean is 6/5 = 1.2.
        val counters=IntArray(max)
        for(e in x){
            counters[e]++
        }
        return (counters.maxOrNull() ?: 0).toDouble()

    }
}
