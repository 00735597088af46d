package com.misalin.ieltspreparation.vocabulary;

/**
 * App-wide switches and the modes that a menu sets before it starts a list screen.
 */
public class Constant {
    // Banner ads on or off.
    public static boolean mbanner = true;
    // 1 lessons of a level, 2 conversations (ListenLevelsActivity).
    public static int LESSON_CHECK = 0;
    // The reading section that EassyActivity and ReadingAdapter show (11 is the quiz).
    public static int READING_CHECK = 0;
    public static int TOPIC_CHECK = 0;
    // 1 speaking, 2 writing (SpeakingActivity).
    public static int FLAG_CHECK = 0;
}
