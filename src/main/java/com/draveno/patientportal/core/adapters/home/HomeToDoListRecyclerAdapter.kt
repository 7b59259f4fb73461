package com.draveno.patientportal.core.adapters.home

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.home.viewholder.HomeToDoListViewHolder
import com.draveno.patientportal.core.model.tasks.ToDoTask

/**
 * There is a single view type: HomeToDoListViewHolder binds every task with the home to-do card
 * layout.
 */
class HomeToDoListRecyclerAdapter(items: MutableList<ToDoTask>): NewRecyclerViewAdapter<ToDoTask>(items, HomeToDoListViewHolder::class.java, R.layout.card_home_todo_list_item)
