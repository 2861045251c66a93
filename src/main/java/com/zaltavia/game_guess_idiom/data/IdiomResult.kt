/*
 * Models one idiom round. Word holds an id, two word strings and an option string, and WordDetails
 * carries text fields for an idiom. WordDetails is Parcelable, so it can be passed between Android
 * components. The list and word start null and stay nullable, so callers must check them before
 * use.
 */
package com.zaltavia.game_guess_idiom.data

import android.os.Parcel
import android.os.Parcelable

class IdiomResult {
    var wordDetails: MutableList<WordDetails>? = null
    var word: Word? = null

    class Word {
        var id: String? = null
        var word1: String? = null
        var word2: String? = null
        var option: String? = null
    }

    class WordDetails() : Parcelable {
        var word: String? = null
        var pronunciation: String? = null
        var interpretation: String? = null
        var origin: String? = null
        var example: String? = null
        var similarWord: String? = null
        var antonymWord: String? = null

        /**
         * Reads the strings in exactly the order writeToParcel writes them; reordering either side
         * puts each value into the wrong field.
         */
        constructor(parcel: Parcel) : this() {
            word = parcel.readString()
            pronunciation = parcel.readString()
            interpretation = parcel.readString()
            origin = parcel.readString()
            example = parcel.readString()
            similarWord = parcel.readString()
            antonymWord = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(word)
            parcel.writeString(pronunciation)
            parcel.writeString(interpretation)
            parcel.writeString(origin)
            parcel.writeString(example)
            parcel.writeString(similarWord)
            parcel.writeString(antonymWord)
        }

        /**
         * Returning zero reports that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The framework looks for an object named CREATOR when it rebuilds WordDetails from a
         * Parcel.
         */
        companion object CREATOR : Parcelable.Creator<WordDetails> {
            override fun createFromParcel(parcel: Parcel): WordDetails {
                return WordDetails(parcel)
            }

            override fun newArray(size: Int): Array<WordDetails?> {
                return arrayOfNulls(size)
            }
        }


    }
}
