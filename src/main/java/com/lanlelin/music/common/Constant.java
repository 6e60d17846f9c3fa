package com.lanlelin.music.common;

/**
 * Constants of the drum editor: instruments and their MIDI keys, player groups, the one-letter
 * sub-slot codes of the staff strings, and note/rest kinds used when drawing the staff.
 */
public class Constant {

    /**
     * An instrument and its MIDI key (General MIDI percussion numbers; every note is sent on channel
     * 0, program 0 of DrumHero_02.sf2). The names are player.json's {@code text} with '-' and '.'
     * turned into '_'.
     */
    public enum MusicalKeyType {
        Crush(49),
        Open_Hi_Hat(46),
        Hi_Hat(42),
        Ride(51),
        Tom1(48),
        Tom2(45),
        Tom3(43),
        Snare(38),
        Kick(36),
        P_Hi_Hat(44);

        private final int value;

        MusicalKeyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The sequencer track (0..8) of a MIDI key. The three hi-hats share track 7, so only one
         * of them sounds per sub; keys of no instrument go to track 8.
         */
        public static int getTrakId(int value) {
            switch (value) {
                case 49:
                    return 0;
                case 51:
                    return 1;
                case 48:
                    return 2;
                case 45:
                    return 3;
                case 43:
                    return 4;
                case 38:
                    return 5;
                case 36:
                    return 6;
                case 42:
                case 44:
                case 46:
                    return 7;
                default:
                    return 8;
            }
        }
    }

    /**
     * A player group: its value is the player's {@code type} in player.json (also its index there)
     * and its description the name of its {@link MusicalKeyType}. 1, 2 and 9 are the hi-hats.
     */
    public enum musicGroupEnum {
        Crush(0, "Crush"),
        Open_Hi_Hat(1, "Open_Hi_Hat"),
        Hi_Hat(2, "Hi_Hat"),
        Ride(3, "Ride"),
        Tom1(4, "Tom1"),
        Tom2(5, "Tom2"),
        Tom3(6, "Tom3"),
        Snare(7, "Snare"),
        Kick(8, "Kick"),
        P_Hi_Hat(9, "P_Hi_Hat");

        private final int value;
        private final String description;

        musicGroupEnum(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

        public static musicGroupEnum valueOf(int value) {
            for (musicGroupEnum group : values()) {
                if (group.value == value) {
                    return group;
                }
            }
            throw new IllegalArgumentException("No music group " + value);
        }
    }

    /**
     * A sub slot of a beat (0..7). A staff {@code space} string holds one letter per sounding
     * slot, e.g. "AC" for slots 0 and 2; the letter is the constant's name and its description.
     */
    public enum RestEnumType {
        A, B, C, D, E, F, G, H;

        public int getValue() {
            return ordinal();
        }

        public String getDescription() {
            return name();
        }

        public static RestEnumType valueOf(int slot) {
            return values()[slot];
        }
    }

    /** Note value of a beamed/flagged part of a beat. */
    public enum partialTypeEnum {
        none, eight, eightspot, sixteen, sixteenspot, thirty_two
    }

    /** Kind of a run of slots on the staff: a note ({@code place}, 0) or a rest ({@code empty}, 1). */
    public enum placeTypeEnum {
        place(0), empty(1);

        private final int value;

        placeTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
