/*
 * Scores a SumSolution by its entry sum, but turns the top total into a -1 trap.
 */
package tests.sum

import mapelites.interfaces.FitnessFunction
import mapelites.interfaces.Solution

class SumFitnessTrap(private val max:Int):FitnessFunction {
    override fun evaluate(x: Solution): Double {
        x as SumSolution
        val fitness=x.x.sum()
        // With size 5 and max 5, only all-4 entries sum to 20.
        if(x.x.size*(max-1)==fitness)
            return -1.0
        return fitness.toDouble()
    }

}
