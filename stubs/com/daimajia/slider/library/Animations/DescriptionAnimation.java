package com.daimajia.slider.library.Animations;

/** Stand-in for the slider library's description animation: the slider stand-in does not animate. */
public class DescriptionAnimation {
}
