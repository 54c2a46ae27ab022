package valnovia.view_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.valnovia_ui.ProtoJUI;

  public class ViewUI extends View {

    // Constructor takes screen and view from abstract class.
    public ViewUI(Screen aScreen, valnovia.view.View aView, ProtoJUI aProtoJUI) {
      // Wraps ViewMenu so the View menu can be built through the mvp view interface.
      super(aScreen, aView);

      // Instantiate ViewMenu.
      viewMenu = new ViewMenu(aScreen, aView, aProtoJUI);
    }
  
    public Component compose() {

      // Return view menu.
      return viewMenu.compose();

    }

    // View menu.
    protected ViewMenu viewMenu;

  }
