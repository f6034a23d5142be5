/*
 * Draws distinct random integers from an inclusive range, redrawing until it hits a value not yet
 * taken; one overload also rejects a given value.
 */
package com.valnelia.myword;

import java.util.ArrayList;
import java.util.Random;

public class Utils {

    static Random _rand;

    public static ArrayList<Integer> GetRandomNumbers(int min, int max, int count, int avoid) {

        _rand = new Random();
        ArrayList<Integer> randomNumbers = new ArrayList<Integer>();
        int randomNumber;

        for (int i=0; i < count; i++) {

            do {
                // nextInt((max - min) + 1) + min spans min to max inclusive; for example, min 0
                // and max 5 give 0 to 5. The loop ends only when a fresh value exists, so count
                // must not exceed the range size, minus one when avoid lies inside it.
                randomNumber = _rand.nextInt((max - min) + 1) + min;
            } while ((randomNumbers.contains(randomNumber)) || randomNumber == avoid);

            randomNumbers.add(randomNumber);

        }

        return randomNumbers;
    }

    public static ArrayList<Integer> GetRandomNumbers(int min, int max, int count) {

        _rand = new Random();
        ArrayList<Integer> randomNumbers = new ArrayList<Integer>();
        int randomNumber;

        for (int i=0; i < count; i++) {

            do {
                // Same draw as above with no avoided value, so count may equal the full range
                // size.
                randomNumber = _rand.nextInt((max - min) + 1) + min;
            } while ((randomNumbers.contains(randomNumber)));

            randomNumbers.add(randomNumber);

        }

        return randomNumbers;
    }

}
