// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.builder;

/**
 * A player's option builder. The project only names the type (CarouselFragment answers null), so
 * it holds no options.
 */
public class GSYVideoOptionBuilder {
}
