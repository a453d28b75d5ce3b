/*
 * Starts 100,000 coroutines that each wait one second, print a dot, and end before main returns.
 */
package com.obneren.standardbicycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun main() {
    runBlocking {
        repeat(100000) {
            launch {
                delay(1000L)
                print(".")
            }
        }
    }
}
