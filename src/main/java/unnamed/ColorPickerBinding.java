/*
 * Binds a color-picker layout whose root is a ConstraintLayout. bind looks up each child by id and
 * throws, naming the first missing required child. The inflate overloads build the layout and pass
 * its root to bind. The view under the included-layout id is bound through IncludedBinding. The
 * guideline is the only child allowed to be absent, so its field may be null.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.secureapp.ui.util.views.custom.ColorPickerView;

/**
 * 	Класс ColorPickerBinding используется для привязки макета с виджетом выбора цвета.
 */
public final class ColorPickerBinding 
{
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; a root of any other type makes bind
   * throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final BackgroundFrameLayout backgroundLayout;

  public final ColorPickerView colorPicker;

  public final FrameLayout frameLayout;

  /**
   * Null when the layout has no guideline, since bind never checks it.
   */
  public final Guideline guideline;

  public final IncludedBinding includedBinding;

  public final ImageView imageView;

  public final RecyclerView primaryRecyclerView;

  public final RecyclerView secondaryRecyclerView;

  public final TextView titleView;
  
  public final TextView subtitleView;

  private ColorPickerBinding(ConstraintLayout rootView, BackgroundFrameLayout backgroundLayout, TextView titleView, TextView subtitleView, ColorPickerView colorPicker, FrameLayout frameLayout, Guideline guideline, ImageView imageView, RecyclerView primaryRecyclerView, RecyclerView secondaryRecyclerView, IncludedBinding includedBinding) 
  {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.colorPicker = colorPicker;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.imageView = imageView;
    this.primaryRecyclerView = primaryRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.includedBinding = includedBinding;
  }
  
  // метод, который создаёт экземпляр ColorPickerBinding, связывая его с корневым макетом View
  public static ColorPickerBinding bind(View view) 
  {
    // Lookups run in a fixed order, and id is set before each required lookup, so when one fails
    // id still names that view and the message at the end reports it; for example, a missing image
    // view leaves id as ViewIds.imageView.
    int id = ViewIds.backgroundLayout;
    BackgroundFrameLayout background = (BackgroundFrameLayout) ViewBindings.findChildViewById(view, id);
    if(background != null) 
    {
      id = ViewIds.titleView;
      TextView title = (TextView) ViewBindings.findChildViewById(view, id);
      if (title != null) 
      {
    	id = ViewIds.subtitleView;
    	TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
      	if (subtitle != null) 
      	{
      	  id =  ViewIds.colorPicker;
          ColorPickerView picker = (ColorPickerView)ViewBindings.findChildViewById(view, id);
          if (picker != null) 
          {
            id = ViewIds.frameLayout;
            FrameLayout frame = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frame != null) 
            {
              // Guideline необязателен и может отсутствовать в макете
              Guideline guide = (Guideline)ViewBindings.findChildViewById(view, ViewIds.guideline);
              id = ViewIds.imageView;
              ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
              if (image != null) 
              {
                id = ViewIds.primaryRecyclerView;
                RecyclerView primaryList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (primaryList != null) 
                {
                  id = ViewIds.secondaryRecyclerView;
                  RecyclerView secondaryList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                  if (secondaryList != null) 
                  {
                    id= ViewIds.includedLayout;
                    View included = ViewBindings.findChildViewById(view, id);
                    if (included != null) 
                    {
                      // Reached only when every required child was found; the included layout's
                      // root gets its own binding object.
                      return new ColorPickerBinding((ConstraintLayout)view, background, title, subtitle, picker, frame, guide, image, primaryList, secondaryList, IncludedBinding.bind(included));
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    
    // Every failed check falls through to here; getResourceName throws Resources.NotFoundException
    // if the id has no resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  // метод, который создаёт макет ColorPickerBinding, включая виджет выбора цвета и связанные с ним элементы UI
  public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) 
  {
    // Inflates without attaching, so the returned view is the layout root that bind needs, while a
    // non-null parent still supplies layout parameters; attaching is done by hand afterwards,
    // which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(Layouts.colorPickerLayout, parent, false);
    if(attachToParent) 
    {
      parent.addView(view);
    }

    return bind(view);
  }
  
  /**
   * 	Этот метод вызывается для создания ColorPickerBinding, он преобразует XML-макет Layouts.colorPickerLayout 
   * 	в виджеты, отображаемые на экране
   */
  public static ColorPickerBinding inflate(LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  public ConstraintLayout getRoot() 
  {
    return this.rootView;
  }
}
